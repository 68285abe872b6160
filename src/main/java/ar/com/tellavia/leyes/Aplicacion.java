/*
 * Application class that exposes a static instance and a process-wide OkHttpClient. At startup it
 * applies theme, ads and dynamic-colour setup.
 */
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

import okhttp3.OkHttpClient;

public final class Aplicacion extends Application {
    public static Application instance;
    /**
     * Built once when the class loads, so every caller shares one connection pool and one
     * in-memory cookie store.
     */
    public static final OkHttpClient okHttpClient;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // UserAgentInterceptor runs as a network interceptor and sees each request sent on the
        // wire, redirects included. InfoLEGInterceptor runs once per call as an application
        // interceptor.
        builder.addNetworkInterceptor(new UserAgentInterceptor());
        builder.cookieJar(new InMemoryCookieJar());
        builder.addInterceptor(new InfoLEGInterceptor());
        okHttpClient = builder.build();
    }

    public Aplicacion() {
        // Set during construction so resources() works from static code. Calling resources()
        // before the Application exists throws NullPointerException.
        instance = this;
    }

    public static Resources resources() {
        return instance.getResources();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        SharedPreferences sharedPreferences = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE);
        // Applies night mode from the saved theme before any activity starts, falling back to
        // "auto" when none is saved.
        PreferenciasFragment.Companion.setDefaultNightMode(sharedPreferences.getString("theme", "auto"));
        MobileAds.initialize(this);
        DynamicColors.applyToActivitiesIfAvailable(this);
    }
}
