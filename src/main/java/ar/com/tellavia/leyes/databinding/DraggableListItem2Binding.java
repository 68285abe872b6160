package ar.com.tellavia.leyes.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Item row with a drag handle and two text lines, on a ConstraintLayout root.
 */
public final class DraggableListItem2Binding {
    public final ImageView handle;
    public final ConstraintLayout rootView;
    public final TextView text1;
    public final TextView text2;

    /**
     * Holds the given references as they are, null included.
     */
    public DraggableListItem2Binding(ConstraintLayout rootView, ImageView handle, TextView text1, TextView text2) {
        this.rootView = rootView;
        this.handle = handle;
        this.text1 = text1;
        this.text2 = text2;
    }
}
