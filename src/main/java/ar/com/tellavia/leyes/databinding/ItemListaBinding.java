package ar.com.tellavia.leyes.databinding;

import android.widget.TextView;

/**
 * Root and text1 are both TextViews and may be the same view.
 */
public final class ItemListaBinding {
    public final TextView rootView;
    public final TextView text1;

    public ItemListaBinding(TextView rootView, TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }
}
