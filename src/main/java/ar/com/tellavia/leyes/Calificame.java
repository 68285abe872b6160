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

import com.google.api.client.util.Joiner;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;

/**
 * Asks the user to rate the app. Each button stores the choice in the default preferences, logs it
 * and closes the dialog.
 */
public final class Calificame extends AppCompatDialogFragment implements View.OnClickListener {

    public static final Companion Companion = new Companion();

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0);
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
                                   @Nullable ViewGroup container) {
        // mDialog is only set when shown as a dialog. Touching outside must not close it without a
        // choice.
        Dialog dialog = this.mDialog;
        if (dialog != null) {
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
        Companion.acción$app_release(id, activity);
        // The choice is saved before the dialog is dismissed.
        dismissInternal(false, false);
    }


    public static final class Companion {
        /**
         * id must be one of the three buttons. Any other id throws before anything is logged or
         * applied.
         */
        public static void acción$app_release(int id, Activity activity) {
            SharedPreferences prefs = activity.getSharedPreferences(
                    PreferenceManager.getDefaultSharedPreferencesName(activity),
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();

            String accion;
            if (id == R.id.califica_ahora) {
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
                // -1 means never ask again. It is stored even when the store cannot be opened, so
                // a failed launch still counts as answered.
                edit.putLong("calif_cuando_preguntar", -1);
            } else if (id == R.id.califica_despues) {
                accion = "Califico después";
                // Se vuelve a preguntar en dos semanas.
                edit.putLong("calif_cuando_preguntar",
                        System.currentTimeMillis() + 1209600000
                );
                edit.putInt("calif_contador_lanzamientos", 10);
            } else if (id == R.id.califica_nunca) {
                accion = "Califico nunca";
                edit.putLong("calif_cuando_preguntar", -1);
            } else {
                throw new IllegalStateException("id = " + id);
            }

            //noinspection SpellCheckingInspection
            FirebaseAnalytics analytics = AnalyticsKt.getAnalytics();
            Joiner parametros = new Joiner(8);
            parametros.param("accion", accion);
            analytics.logEvent((Bundle) parametros.wrapped, "califica");

            // Edits are applied once, asynchronously, after the branch has set its values and the
            // event has been logged.
            edit.apply();
        }

        private Companion() {
        }
    }
}
