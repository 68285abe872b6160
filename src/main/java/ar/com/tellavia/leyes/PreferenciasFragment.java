package ar.com.tellavia.leyes;

import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.room.TransactionExecutor;
import androidx.work.impl.model.WorkSpec$$ExternalSyntheticLambda0;

import java.lang.ref.WeakReference;

import kotlin.TuplesKt;

import okhttp3.internal.Util$$ExternalSyntheticLambda1;

import okio.internal._ByteStringKt;

public final class PreferenciasFragment extends PreferenceFragmentCompat implements SignInHelper.Callbacks {
   public static final Companion Companion = new Companion(0);
   public SignInHelper signInHelper;

   @Override
   public final void onCreatePreferences() {
      // The signin helper is created after the preferences are loaded; the theme listener assumes
      // a "theme" preference exists in that resource and fails the not-null check otherwise.
      this.addPreferencesFromResource(2132082690);
      this.signInHelper = new SignInHelper(this.requireActivity(), this);
      Preference themePreference = this.findPreference("theme");
      TuplesKt.checkNotNull(themePreference);
      ((ListPreference)themePreference).mOnChangeListener = new WorkSpec$$ExternalSyntheticLambda0(1);
   }

   @Override
   public final void onConnected() {
      // The fragment may already be detached when the sign-in callback arrives; the case is logged
      // to Crashlytics instead of crashing.
      if (this.getContext() == null) {
         _ByteStringKt.getCrashlytics().recordException(new NullPointerException("context!"));
      } else {
         // The unlink section is added only once, even if onConnected is called repeatedly.
         if (this.findPreference("desvincular_google") == null) {
            this.addPreferencesFromResource(2132082691);
            Preference unlinkPreference = this.findPreference("desvincular_google");
            TuplesKt.checkNotNull(unlinkPreference);
            unlinkPreference.mOnClickListener = new Util$$ExternalSyntheticLambda1(3, this);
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
         TuplesKt.checkNotNullParameter("theme", theme);
         int mode;
         if (TuplesKt.areEqual(theme, "light")) {
            mode = 1;
         } else if (TuplesKt.areEqual(theme, "dark")) {
            mode = 2;
         } else if (Build.VERSION.SDK_INT >= 29) {
            mode = -1;
         } else {
            mode = 3;
         }

         TransactionExecutor sSerialExecutorForLocalesStorage = AppCompatDelegate.sSerialExecutorForLocalesStorage;
         // Only modes -1 through 3 are accepted; anything else is logged and ignored.
         if (mode != -1 && mode != 0 && mode != 1 && mode != 2 && mode != 3) {
            Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode");
         } else if (AppCompatDelegate.sDefaultNightMode != mode) {
            AppCompatDelegate.sDefaultNightMode = mode;
            // re-apply the night mode to every live activity delegate
            synchronized (AppCompatDelegate.sActivityDelegatesLock) {
               for (WeakReference reference : (Iterable<WeakReference>) AppCompatDelegate.sActivityDelegates) {
                  AppCompatDelegate delegate = (AppCompatDelegate) reference.get();
                  if (delegate != null) {
                     ((AppCompatDelegateImpl) delegate).applyApplicationSpecificConfig(true, true);
                  }
               }
            }
         }
      }
   }
}
