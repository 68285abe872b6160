/*
 * Binds the two-line draggable row: a handle image and two text views under a ConstraintLayout
 * root. inflate builds it detached, optionally adds it to parent, and defers to bind. bind checks
 * handle, text1 and text2 in that order and builds the binding only when all three exist.
 * Otherwise id holds the first missing one, and the thrown NullPointerException names it.
 */
package ar.com.tellavia.leyes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.com.tellavia.leyes.R;

public final class DraggableListItem2Binding implements ViewBinding {
    public final ImageView handle;
    public final ConstraintLayout rootView;
    public final TextView text1;
    public final TextView text2;

    public DraggableListItem2Binding(ConstraintLayout rootView, ImageView handle, TextView text1, TextView text2) {
        this.rootView = rootView;
        this.handle = handle;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DraggableListItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation returns the row's own root. A true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.draggable_list_item_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DraggableListItem2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.handle;
            ImageView handle = ViewBindings.findChildViewById(rootView, id);
            if (handle == null) {
                break missingId;
            }

            // text1 and text2 use platform ids, so the layout must declare them under the android
            // namespace. Only handle uses an app id.
            id = android.R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = android.R.id.text2;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout.
            return new DraggableListItem2Binding((ConstraintLayout) rootView, handle, text1, text2);
        }
        // Reached only by a break, so id is the first id whose view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
