package ar.com.tellavia.leyes.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the search bar layout: status text and query field.
 */
public final class BarraBusquedaBinding {
    public final TextView busquedaStatus;
    public final EditText busquedaTextview;
    public final LinearLayout rootView;

    /**
     * Each field must be non-null; this class does no checks of its own.
     */
    public BarraBusquedaBinding(LinearLayout rootView, TextView busquedaStatus, EditText busquedaTextview) {
        this.rootView = rootView;
        this.busquedaStatus = busquedaStatus;
        this.busquedaTextview = busquedaTextview;
    }
}
