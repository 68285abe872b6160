package ar.com.tellavia.leyes.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Item row with a drag handle and one text line.
 */
public final class DraggableListItem1Binding {
    public final ImageView handle;
    public final RelativeLayout rootView;
    public final TextView text1;

    /**
     * No checks are made; callers pass views that were already found.
     */
    public DraggableListItem1Binding(RelativeLayout rootView, ImageView handle, TextView text1) {
        this.rootView = rootView;
        this.handle = handle;
        this.text1 = text1;
    }
}
