package ar.com.tellavia.leyes;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Resources;

import android.preference.PreferenceManager;

import ar.com.tellavia.util.InMemoryCookieJar;
import ar.com.tellavia.util.InfoLEGInterceptor;
import ar.com.tellavia.util.UserAgentInterceptor;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.color.DynamicColors;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

/**
 * The application object is the one place the shared HTTP client and the app-wide instance are set
 * up.
 */
public final class Aplicacion extends Application {
    public static Application instance;
    public static final Companion Companion = new Companion(0);
    public static final OkHttpClient okHttpClient;

    public static final class Companion {
        private Companion() {
        }

        public Companion(int i) {
            this();
        }
    }

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        UserAgentInterceptor userAgentInterceptor = new UserAgentInterceptor();
        builder.addNetworkInterceptor(userAgentInterceptor);
        builder.cookieJar(new InMemoryCookieJar());
        InfoLEGInterceptor infoLEGInterceptor = new InfoLEGInterceptor();
        builder.addInterceptor(infoLEGInterceptor);
        okHttpClient = builder.build();
    }

    public Aplicacion() {
        Companion.getClass();
        // Set in the constructor so it is available before onCreate runs.
        instance = this;
    }

    public static Resources resources() {
        return instance.getResources();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The theme is applied before any activity starts; "auto" is used when nothing is stored.
        SharedPreferences sharedPreferences = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), 0);
        PreferenciasFragment.Companion companion = PreferenciasFragment.Companion;
        String string = sharedPreferences.getString("theme", "auto");
        Intrinsics.checkNotNull(string);
        companion.getClass();
        PreferenciasFragment.Companion.setDefaultNightMode(string);
        MobileAds.initialize(this);
        // Registers the dynamic colour callbacks so every activity gets the colour overlay as it
        // is created.
        DynamicColors.applyToActivitiesIfAvailable(this);
    }
}
