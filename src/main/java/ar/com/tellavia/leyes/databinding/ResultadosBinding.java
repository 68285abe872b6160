package ar.com.tellavia.leyes.databinding;

import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Results screen views. The CoordinatorLayout root is not kept.
 */
public final class ResultadosBinding {
    public final TextView mensaje;
    public final CircularProgressIndicator progressBar;
    public final RecyclerView recycler;
    public final MaterialToolbar toolbar;

    /**
     * The rootView argument is accepted but not stored, so the activity must keep its own
     * reference to the root.
     */
    public ResultadosBinding(CoordinatorLayout rootView, TextView mensaje, CircularProgressIndicator progressBar, RecyclerView recycler, MaterialToolbar toolbar) {
        this.mensaje = mensaje;
        this.progressBar = progressBar;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }
}
