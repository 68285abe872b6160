/*
 * A rating prompt dialog with buttons for rate now, later and never. Each click goes through
 * acción, which may open the Play Store listing, stores in the default SharedPreferences when to
 * ask again, and logs the choice to Firebase Analytics. The dialog closes after that. acción is
 * static and also accepts rate-button ids from other screens.
 */
package ar.com.tellavia.leyes;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class Calificame extends AppCompatDialogFragment implements View.OnClickListener {

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NORMAL with theme 0 keeps the default dialog theme. The style has to be set here,
        // before the dialog is created.
        setStyle(0, 0);
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle("¿Me ayudás?");
        return dialog;
    }

    @Override
    @NonNull
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // A tap outside the dialog does not cancel it, so it is normally closed through one of
            // its buttons.
            dialog.setCanceledOnTouchOutside(false);
        }
        View root = inflater.inflate(R.layout.calificame, container, false);
        root.findViewById(R.id.califica_despues).setOnClickListener(this);
        root.findViewById(R.id.califica_ahora).setOnClickListener(this);
        root.findViewById(R.id.califica_nunca).setOnClickListener(this);
        return root;
    }

    @Override
    public final void onClick(@NonNull View v) {
        int id = v.getId();
        Activity activity = getActivity();
        // acción runs before dismiss. If it throws for an unknown id, the dialog stays open.
        acción(id, activity);
        dismiss();
    }

        /**
         * id must be one of the three buttons, or the main menu's and About's "rate", which rate
         * now. Any other id throws before anything is logged or applied.
         */
        public static void acción(int id, Activity activity) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor edit = prefs.edit();

            String accion;
            if (id == R.id.califica_ahora || id == R.id.botonCalificar || id == R.id.googleplay) {
                accion = "Califico";
                Intent intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=ar.com.tellavia.leyes")
                );
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, R.string.mensaje_falta_play_store,
                            Toast.LENGTH_LONG
                    ).show();
                }
                // The same -1 is stored for "never", so rating and refusing leave the same stored
                // state.
                edit.putLong("calif_cuando_preguntar", -1);
            } else if (id == R.id.califica_despues) {
                accion = "Califico después";
                // Se vuelve a preguntar en dos semanas.
                edit.putLong("calif_cuando_preguntar",
                        System.currentTimeMillis() + 1209600000
                );
                // This stores a launch counter of 10 along with the retry time, which is now plus
                // 14 × 86,400,000 ms.
                edit.putInt("calif_contador_lanzamientos", 10);
            } else if (id == R.id.califica_nunca) {
                accion = "Califico nunca";
                edit.putLong("calif_cuando_preguntar", -1);
            } else {
                throw new IllegalStateException("id = " + id);
            }

            //noinspection SpellCheckingInspection
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
            Bundle parametros = new Bundle();
            parametros.putString("accion", accion);
            analytics.logEvent("califica", parametros);

            // apply saves asynchronously and runs after the event is logged. An unknown id throws
            // earlier, so nothing is saved in that case.
            edit.apply();
        }
}
