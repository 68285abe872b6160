/*
 * Binds the main screen, where only the toolbar is required. linearLayoutPrincipal, tabLayout and
 * vpPortada are looked up but may come back null, and bind then carries on. The one-argument
 * inflate uses no parent and no attach, while the three-argument form can add the root to parent.
 * bind can therefore throw only for a missing toolbar, and the message names it.
 */
package ar.com.tellavia.leyes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ar.com.tellavia.leyes.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of the main screen. rootView and top are the same CoordinatorLayout. The tablet layout has
 * no pager, tabs or ad row, so those three are null there.
 */
public final class MainBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    /**
     * Nullable, so callers must check it, and likewise tabLayout and vpPortada, before use.
     */
    @Nullable
    public final LinearLayout linearLayoutPrincipal;
    @Nullable
    public final TabLayout tabLayout;
    public final MaterialToolbar toolbar;
    public final CoordinatorLayout top;
    @Nullable
    public final ViewPager2 vpPortada;

    public MainBinding(CoordinatorLayout rootView, LinearLayout linearLayoutPrincipal, TabLayout tabLayout, MaterialToolbar toolbar, CoordinatorLayout top, ViewPager2 vpPortada) {
        this.rootView = rootView;
        this.linearLayoutPrincipal = linearLayoutPrincipal;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.top = top;
        this.vpPortada = vpPortada;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation returns the layout's root. A true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // These lookups have no null check, so an absent view leaves its field null without
            // stopping bind.
            id = R.id.linearLayoutPrincipal;
            LinearLayout linearLayoutPrincipal = ViewBindings.findChildViewById(rootView, id);

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);

            // Every id assigned before this point is overwritten here, so a break can only report
            // toolbar.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // top comes from casting the root, not from a lookup, so it cannot be missing.
            CoordinatorLayout top = (CoordinatorLayout) rootView;

            id = R.id.vpPortada;
            // Assigning id here has no effect on the error path, since nothing can break after the
            // toolbar is found.
            ViewPager2 vpPortada = ViewBindings.findChildViewById(rootView, id);

            return new MainBinding((CoordinatorLayout) rootView, linearLayoutPrincipal, tabLayout, toolbar, top,
                    vpPortada);
        }
        // Reached only when toolbar is null, with id equal to R.id.toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
