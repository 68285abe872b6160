/*
 * Shows an about dialog with no title bar, centred on screen. It holds a link button, a rating
 * button and the version text.
 */
package ar.com.tellavia.leyes;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialogFragment;

public final class AcercaFragment extends AppCompatDialogFragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the dialog fragment adds the returned view to its own
        // window.
        View view = layoutInflater.inflate(R.layout.acerca, viewGroup, false);
        view.findViewById(R.id.mensaje_bug).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                try {
                    // If no installed app can open the link, ActivityNotFoundException is caught
                    // and a long toast is shown instead of crashing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/autor_ejemplo")));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), R.string.falta_app_para_link, Toast.LENGTH_LONG).show();
                }
            }
        });
        view.findViewById(R.id.googleplay).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // getActivity() is read at click time, so it is null if the fragment has been
                // detached by then.
                Calificame.acción(R.id.googleplay, getActivity());
            }
        });
        ((TextView) view.findViewById(R.id.nro_version)).setText("Versi\u00f3n: 1.56");
        return view;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The style is set in onCreate so it is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        Window window = dialog.getWindow();
        // The window can be null, so gravity is applied only when one exists.
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        return dialog;
    }
}
