/*
 * A RecyclerView adapter that shows any list as one line of text per item. The label comes from
 * texto and taps go to clickHandler. Each row is inflated from item_lista and given the theme's
 * selectable background. Its holder keeps the bound item, so a click passes that item together
 * with the clicked view.
 */
package ar.com.tellavia.leyes;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.tellavia.leyes.databinding.ItemListaBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListaAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LayoutInflater inflador;
    public final List<T> items;
    public final Function1<T, String> texto;
    public final Function2<T, View, Unit> clickHandler;
    public final int selectableItemBackground;

    public ListaAdapter(@NonNull Context context, @NonNull List<T> items,
                 @NonNull Function1<T, String> texto,
                 Function2<T, View, Unit> clickHandler) {
        super();
        this.items = items;
        this.texto = texto;
        this.clickHandler = clickHandler;

        TypedArray stylesFromParent = context.getTheme().obtainStyledAttributes(new int[] {
                R.attr.selectableItemBackground,
        });
        // The constructor fails when the theme lacks selectableItemBackground. Without it the rows
        // would have no touch feedback resource.
        if (!stylesFromParent.hasValue(0)) {
            throw new IllegalArgumentException("Attribute not defined in set.");
        }
        selectableItemBackground = stylesFromParent.getResourceId(0, 0);
        // The TypedArray is recycled only after the resource id has been read.
        stylesFromParent.recycle();

        this.inflador = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                            int viewType) {
        View v = inflador.inflate(R.layout.item_lista, parent, false);
        return new ItemViewHolder(ItemListaBinding.bind(v));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder creates only ItemViewHolder.
        ItemViewHolder vh = (ItemViewHolder) holder;
        // The item is reset on every bind because holders are reused. A click always reports the
        // item bound last.
        vh.item = items.get(position);
        TextView view = vh.bindings.text1;
        view.setText(texto.invoke(vh.item));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        // Ids equal positions, so they follow a row's place in the list rather than the item in
        // it.
        return position;
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ItemListaBinding bindings;
        public T item;

        public ItemViewHolder(@NonNull ItemListaBinding bindings) {
            super(bindings.getRoot());
            this.bindings = bindings;
            View root = bindings.getRoot();
            root.setOnClickListener(this);
            root.setBackgroundResource(selectableItemBackground);
        }

        @Override
        public final void onClick(View v) {
            clickHandler.invoke(item, v);
        }
    }
}
