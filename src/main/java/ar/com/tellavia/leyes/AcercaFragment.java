package ar.com.tellavia.leyes;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AcercaFragment extends AppCompatDialogFragment {
    public static final int initState = 0;

    /**
     * The view inflates with attachToRoot false because the dialog fragment attaches it itself.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(2131492892, viewGroup, false);
        inflate.findViewById(R.id.mensaje_bug).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AcercaFragment acercaFragment = AcercaFragment.this;
                int i = AcercaFragment.initState;
                Intrinsics.checkNotNullParameter(acercaFragment, "this$0");
                // The intent can fail when no app handles the link, so the failure is caught and a
                // toast is shown instead of crashing.
                try {
                    acercaFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://twitter.com/autor_ejemplo")));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(acercaFragment.getActivity(), 2131886111, 1).show();
                }
            }
        });
        inflate.findViewById(R.id.googleplay).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AcercaFragment acercaFragment = AcercaFragment.this;
                int i = AcercaFragment.initState;
                Intrinsics.checkNotNullParameter(acercaFragment, "this$0");
                // The clicked view's id is passed along as the action to carry out.
                Calificame.acción(R.id.googleplay, acercaFragment.getActivity());
            }
        });
        ((TextView) inflate.findViewById(R.id.nro_version)).setText("Versi\u00f3n: 1.56");
        return inflate;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 1 is set in onCreate so it is in place before the dialog is built.
        setStyle(1, 0);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        Window window = onCreateDialog.getWindow();
        // The window can be null, so gravity is applied only when one exists; 17 centres the
        // dialog.
        if (window != null) {
            window.setGravity(17);
        }
        return onCreateDialog;
    }
}
