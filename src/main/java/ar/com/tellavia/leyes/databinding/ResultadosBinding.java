/*
 * Binds the results screen: a message text, a progress indicator, the RecyclerView of results and
 * a toolbar, under a CoordinatorLayout root. The one-argument inflate uses no parent and no
 * attach, and the three-argument one can add the root to parent after inflating. Both end in bind,
 * which requires mensaje, progressBar, recycler and toolbar in that order. It throws
 * NullPointerException naming the first one absent.
 */
package ar.com.tellavia.leyes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.com.tellavia.leyes.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Results screen views, on a CoordinatorLayout root.
 */
public final class ResultadosBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final TextView mensaje;
    public final CircularProgressIndicator progressBar;
    public final RecyclerView recycler;
    public final MaterialToolbar toolbar;

    public ResultadosBinding(CoordinatorLayout rootView, TextView mensaje, CircularProgressIndicator progressBar, RecyclerView recycler, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.mensaje = mensaje;
        this.progressBar = progressBar;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ResultadosBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ResultadosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation returns the layout's root. A true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.resultados, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResultadosBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a break leaves it naming the first missing view.
        // For example, an absent recycler gives a message naming recycler.
        missingId: {
            id = R.id.mensaje;
            TextView mensaje = ViewBindings.findChildViewById(rootView, id);
            if (mensaje == null) {
                break missingId;
            }

            id = R.id.progressBar;
            CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // All four views exist. The root must be a CoordinatorLayout for the cast.
            return new ResultadosBinding((CoordinatorLayout) rootView, mensaje, progressBar, recycler, toolbar);
        }
        // getResourceName turns the failed id into its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
