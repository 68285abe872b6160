package ar.com.tellavia.leyes.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.button.MaterialButton;

/**
 * Sign-up layout. Only the root is kept; both buttons passed in are dropped.
 */
public final class RegistrateBinding {
    public final ConstraintLayout rootView;

    /**
     * Callers that need the buttons must find them on rootView.
     */
    public RegistrateBinding(ConstraintLayout rootView, MaterialButton button, SignInButton signInButton) {
        this.rootView = rootView;
    }
}
