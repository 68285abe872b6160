package ar.com.tellavia.leyes;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class PreferenciasFragment extends PreferenceFragmentCompat implements SignInHelper.Callbacks {
   public static final Companion Companion = new Companion();
   public SignInHelper signInHelper;

   @Override
   public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
      // The signin helper is created after the preferences are loaded; the theme listener assumes
      // a "theme" preference exists in that resource and throws otherwise.
      this.addPreferencesFromResource(R.xml.ui_prefs);
      this.signInHelper = new SignInHelper(this.requireActivity(), this);
      Preference themePreference = this.findPreference("theme");
      themePreference.setOnPreferenceChangeListener((preference, newValue) -> {
         Companion.setDefaultNightMode((String) newValue);
         return true;
      });
   }

   @Override
   public final void onConnected() {
      // The fragment may already be detached when the sign-in callback arrives; the case is logged
      // to Crashlytics instead of crashing.
      if (this.getContext() == null) {
         FirebaseCrashlytics.getInstance().recordException(new NullPointerException("context!"));
      } else {
         // The unlink section is added only once, even if onConnected is called repeatedly.
         if (this.findPreference("desvincular_google") == null) {
            this.addPreferencesFromResource(R.xml.ui_prefs_cuenta);
            Preference unlinkPreference = this.findPreference("desvincular_google");
            unlinkPreference.setOnPreferenceClickListener(preference -> {
               this.signInHelper.desvincular();
               return true;
            });
         }

      }
   }

   @Override
   public final void onRevoked() {
      // findViewById may return null here, so the view is disabled only when it is present.
      View view = this.requireView().findViewById(R.id.desvincular);
      if (view != null) {
         view.setEnabled(false);
      }

   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * "light" maps to MODE_NIGHT_NO and "dark" to MODE_NIGHT_YES; any other value follows the
       * system setting on API 29 and later, and the battery saver on older versions.
       */
      public static void setDefaultNightMode(String theme) {
         int mode;
         if (theme.equals("light")) {
            mode = AppCompatDelegate.MODE_NIGHT_NO;
         } else if (theme.equals("dark")) {
            mode = AppCompatDelegate.MODE_NIGHT_YES;
         } else if (Build.VERSION.SDK_INT >= 29) {
            mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
         } else {
            mode = AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY;
         }

         // Only modes -1 through 3 are accepted; anything else is logged and ignored.
         if (mode != -1 && mode != 0 && mode != 1 && mode != 2 && mode != 3) {
            Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode");
         } else if (AppCompatDelegate.getDefaultNightMode() != mode) {
            // re-apply the night mode to every live activity delegate
            AppCompatDelegate.setDefaultNightMode(mode);
         }
      }
   }
}
