/*
 * Wraps a list item whose whole layout is one TextView, which serves as both rootView and text1.
 */
package ar.com.tellavia.leyes.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemListaBinding implements ViewBinding {
    public final TextView rootView;
    public final TextView text1;

    public ItemListaBinding(TextView rootView, TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListaBinding bind(@NonNull View rootView) {
        // With no id lookup to fail, only a null root is checked explicitly. A root that is not a
        // TextView fails at the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView text1 = (TextView) rootView;

        return new ItemListaBinding((TextView) rootView, text1);
    }
}
