/*
 * Binds the norma screen: a fast-scroll web view, a progress indicator, a toolbar, a frame layout
 * and an optional fragment container. bind looks up fragmentInfo without requiring it. It then
 * requires frameLayout, progressBar, toolbar and webView in that order, and the first missing one
 * ends the lookup and names itself in a NullPointerException. The root is kept as a plain View, so
 * unlike the other bindings no cast on the root's type can fail.
 */
package ar.com.tellavia.leyes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.com.tellavia.leyes.R;
import ar.com.tellavia.util.WebViewWithFastScroll;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Views of the norma screen: web text, progress indicator, toolbar and a container for the info
 * fragment, which only the tablet layout has.
 */
public final class NormaBinding implements ViewBinding {
    /**
     * Nullable, so callers must check it before adding a fragment to it.
     */
    @Nullable
    public final FragmentContainerView fragmentInfo;
    public final FrameLayout frameLayout;
    public final CircularProgressIndicator progressBar;
    /**
     * Kept as a plain View, and getRoot returns it unchanged.
     */
    public final View rootView;
    public final MaterialToolbar toolbar;
    public final WebViewWithFastScroll webView;

    public NormaBinding(View rootView, FragmentContainerView fragmentInfo, FrameLayout frameLayout, CircularProgressIndicator progressBar, MaterialToolbar toolbar, WebViewWithFastScroll webView) {
        this.rootView = rootView;
        this.fragmentInfo = fragmentInfo;
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NormaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NormaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation returns the layout's root. A true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.norma, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NormaBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fragmentInfo;
            // A missing fragmentInfo does not stop bind; its field is left null.
            FragmentContainerView fragmentInfo = ViewBindings.findChildViewById(rootView, id);

            // This assignment overwrites fragmentInfo's id, so a later break always names one of
            // the four required views.
            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.progressBar;
            CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.webView;
            WebViewWithFastScroll webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // All four required views exist here, but fragmentInfo may still be null.
            return new NormaBinding(rootView, fragmentInfo, frameLayout, progressBar, toolbar, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
