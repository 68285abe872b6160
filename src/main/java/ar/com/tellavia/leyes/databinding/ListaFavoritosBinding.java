package ar.com.tellavia.leyes.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Favorites list layout. The recycler argument is accepted but not stored.
 */
public final class ListaFavoritosBinding {
    public final TextView empty;
    public final FrameLayout rootView;

    /**
     * Only the root and the empty-state text can be reached afterwards.
     */
    public ListaFavoritosBinding(FrameLayout rootView, TextView empty, RecyclerView recycler) {
        this.rootView = rootView;
        this.empty = empty;
    }
}
