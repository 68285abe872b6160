/*
 * Binds the favorites list layout under a FrameLayout root. inflate creates it detached,
 * optionally adds it to parent, and passes it to bind. bind looks up empty and then lista, and
 * returns a binding only if both exist. Otherwise it throws NullPointerException naming the one
 * that failed first.
 */
package ar.com.tellavia.leyes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.com.tellavia.leyes.R;

/**
 * Favorites list layout: the list and its empty-state text.
 */
public final class ListaFavoritosBinding implements ViewBinding {
    public final TextView empty;
    public final RecyclerView lista;
    public final FrameLayout rootView;

    public ListaFavoritosBinding(FrameLayout rootView, TextView empty, RecyclerView lista) {
        this.rootView = rootView;
        this.empty = empty;
        this.lista = lista;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListaFavoritosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation hands bind the layout's own root. A true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.lista_favoritos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListaFavoritosBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it identifies the missing view.
        missingId: {
            id = R.id.empty;
            TextView empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.lista;
            RecyclerView lista = ViewBindings.findChildViewById(rootView, id);
            if (lista == null) {
                break missingId;
            }

            // Both views exist. The root must be a FrameLayout for the cast.
            return new ListaFavoritosBinding((FrameLayout) rootView, empty, lista);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
