package ar.com.tellavia.leyes;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenciasFragment extends PreferenceFragmentCompat implements SignInHelper.Callbacks {
   public static final Companion Companion = new Companion(0);
   public SignInHelper signInHelper;

   @Override
   public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
      // The signin helper is created after the preferences are loaded; the theme listener assumes
      // a "theme" preference exists in that resource and fails the not-null check otherwise.
      this.addPreferencesFromResource(2132082690);
      this.signInHelper = new SignInHelper(this.requireActivity(), this);
      Preference themePreference = this.findPreference("theme");
      Intrinsics.checkNotNull(themePreference);
      ((ListPreference)themePreference).setOnPreferenceChangeListener((preference, newValue) -> {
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
            this.addPreferencesFromResource(2132082691);
            Preference unlinkPreference = this.findPreference("desvincular_google");
            Intrinsics.checkNotNull(unlinkPreference);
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
      View view = this.requireView().findViewById(2131296359);
      if (view != null) {
         view.setEnabled(false);
      }

   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(int unused) {
         this();
      }

      /**
       * "light" maps to mode 1 and "dark" to 2; any other value follows the system setting (-1) on
       * API 29 and later, and falls back to mode 3 on older versions.
       */
      public static void setDefaultNightMode(String theme) {
         Intrinsics.checkNotNullParameter(theme, "theme");
         int mode;
         if (Intrinsics.areEqual(theme, "light")) {
            mode = 1;
         } else if (Intrinsics.areEqual(theme, "dark")) {
            mode = 2;
         } else if (Build.VERSION.SDK_INT >= 29) {
            mode = -1;
         } else {
            mode = 3;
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
