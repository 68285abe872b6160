package ar.com.tellavia.leyes.databinding;

import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of the main screen. rootView and top are both CoordinatorLayouts, and only top is kept.
 */
public final class MainBinding {
    public final LinearLayout linearLayoutPrincipal;
    public final TabLayout tabLayout;
    public final MaterialToolbar toolbar;
    public final CoordinatorLayout top;
    public final ViewPager2 vpPortada;

    /**
     * The rootView argument is ignored; use top or keep the root elsewhere.
     */
    public MainBinding(CoordinatorLayout rootView, LinearLayout linearLayoutPrincipal, TabLayout tabLayout, MaterialToolbar toolbar, CoordinatorLayout top, ViewPager2 vpPortada) {
        this.linearLayoutPrincipal = linearLayoutPrincipal;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.top = top;
        this.vpPortada = vpPortada;
    }
}
