/*
 * Binds a draggable list row: a handle image and a text view under a RelativeLayout root. inflate
 * creates the row detached, optionally adds it to parent, and passes it to bind. bind requires
 * handle and then text1, and throws NullPointerException naming the first one absent.
 */
package ar.com.tellavia.leyes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.com.tellavia.leyes.R;

public final class DraggableListItem1Binding implements ViewBinding {
    public final ImageView handle;
    public final RelativeLayout rootView;
    public final TextView text1;

    public DraggableListItem1Binding(RelativeLayout rootView, ImageView handle, TextView text1) {
        this.rootView = rootView;
        this.handle = handle;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DraggableListItem1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attached during inflation, so bind receives the row's own root. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.draggable_list_item_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DraggableListItem1Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.handle;
            ImageView handle = ViewBindings.findChildViewById(rootView, id);
            if (handle == null) {
                break missingId;
            }

            // text1 uses the platform id android.R.id.text1, not an app id, so the layout has to
            // declare it under the android namespace.
            id = android.R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            // Both views exist. The root must be a RelativeLayout for the cast.
            return new DraggableListItem1Binding((RelativeLayout) rootView, handle, text1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
