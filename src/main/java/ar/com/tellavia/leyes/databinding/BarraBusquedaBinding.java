/*
 * Gives typed access to the search bar's status text and its editable query field, under a
 * LinearLayout root. inflate creates the layout detached, optionally adds it to parent, and hands
 * the root to bind. bind looks up each child by id and throws NullPointerException naming the
 * first one it cannot find.
 */
package ar.com.tellavia.leyes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.com.tellavia.leyes.R;

public final class BarraBusquedaBinding implements ViewBinding {
    public final TextView busquedaStatus;
    public final EditText busquedaTextview;
    public final LinearLayout rootView;

    public BarraBusquedaBinding(LinearLayout rootView, TextView busquedaStatus, EditText busquedaTextview) {
        this.rootView = rootView;
        this.busquedaStatus = busquedaStatus;
        this.busquedaTextview = busquedaTextview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BarraBusquedaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching makes inflate return the layout's own root rather than
        // parent. When attachToParent is true it is added afterwards, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.barra_busqueda, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BarraBusquedaBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so a break out of this labeled block leaves id
        // naming the missing view.
        missingId: {
            id = R.id.busquedaStatus;
            TextView busquedaStatus = ViewBindings.findChildViewById(rootView, id);
            if (busquedaStatus == null) {
                break missingId;
            }

            id = R.id.busquedaTextview;
            EditText busquedaTextview = ViewBindings.findChildViewById(rootView, id);
            if (busquedaTextview == null) {
                break missingId;
            }

            // Both children were found. The cast requires the layout's root to be a LinearLayout.
            return new BarraBusquedaBinding((LinearLayout) rootView, busquedaStatus, busquedaTextview);
        }
        // Reached only through a break, so id holds the failed lookup's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
