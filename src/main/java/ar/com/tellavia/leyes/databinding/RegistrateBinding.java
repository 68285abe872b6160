/*
 * Binds the sign-up banner under a ConstraintLayout root. inflate creates the layout detached,
 * optionally adds it to parent, and passes it to bind. bind requires button and then signInButton,
 * and throws NullPointerException naming whichever is absent first.
 */
package ar.com.tellavia.leyes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.com.tellavia.leyes.R;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.button.MaterialButton;

/**
 * Sign-up banner: the "no, thanks" button and Google's sign-in button.
 */
public final class RegistrateBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton button;
    public final SignInButton signInButton;

    public RegistrateBinding(ConstraintLayout rootView, MaterialButton button, SignInButton signInButton) {
        this.rootView = rootView;
        this.button = button;
        this.signInButton = signInButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegistrateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation returns the banner's own root. A true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.registrate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegistrateBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so leaving this block at a break leaves id naming
        // the missing view.
        missingId: {
            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.signInButton;
            SignInButton signInButton = ViewBindings.findChildViewById(rootView, id);
            if (signInButton == null) {
                break missingId;
            }

            // Both buttons exist. The root must be a ConstraintLayout for the cast.
            return new RegistrateBinding((ConstraintLayout) rootView, button, signInButton);
        }
        // getResourceName gives the package:id/name form of the failed id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
