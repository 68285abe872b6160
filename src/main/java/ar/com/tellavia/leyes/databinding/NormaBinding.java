package ar.com.tellavia.leyes.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

import ar.com.tellavia.util.WebViewWithFastScroll;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Views of the norma screen: web text, progress indicator, toolbar and a container for the info
 * fragment.
 */
public final class NormaBinding {
    public final FragmentContainerView fragmentInfo;
    public final FrameLayout frameLayout;
    public final CircularProgressIndicator progressBar;
    public final View rootView;
    public final MaterialToolbar toolbar;
    public final WebViewWithFastScroll webView;

    /**
     * rootView is typed as a plain View, so this binding works for any root class; callers cast
     * when they need the concrete type.
     */
    public NormaBinding(View rootView, FragmentContainerView fragmentInfo, FrameLayout frameLayout, CircularProgressIndicator progressBar, MaterialToolbar toolbar, WebViewWithFastScroll webView) {
        this.rootView = rootView;
        this.fragmentInfo = fragmentInfo;
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
