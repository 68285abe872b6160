package ar.com.tellavia.leyes;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.RemoteException;

import androidx.preference.PreferenceManager;

import ar.com.tellavia.util.InMemoryCookieJar;
import ar.com.tellavia.util.InfoLEGInterceptor;
import ar.com.tellavia.util.UserAgentInterceptor;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzco;
import com.google.android.gms.ads.internal.client.zzec;
import com.google.android.gms.ads.internal.client.zzej;
import com.google.android.gms.ads.internal.client.zzff;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzbaw;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbdb;
import com.google.android.gms.internal.ads.zzbnv;
import com.google.android.gms.internal.ads.zzbzi;
import com.google.android.gms.internal.ads.zzdss;
import com.google.android.material.color.DynamicColors;
import com.google.android.material.color.DynamicColors$DynamicColorsActivityLifecycleCallbacks;
import com.google.android.material.color.DynamicColorsOptions;

import java.util.ArrayList;

import kotlin.TuplesKt;

import okhttp3.OkHttpClient;
import okhttp3.OkHttpClient$Builder;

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
        OkHttpClient$Builder builder = new OkHttpClient$Builder();
        UserAgentInterceptor userAgentInterceptor = new UserAgentInterceptor();
        builder.networkInterceptors.add(userAgentInterceptor);
        builder.cookieJar = new InMemoryCookieJar();
        InfoLEGInterceptor infoLEGInterceptor = new InfoLEGInterceptor();
        builder.interceptors.add(infoLEGInterceptor);
        okHttpClient = new OkHttpClient(builder);
    }

    public Aplicacion() {
        Companion.getClass();
        // Set in the constructor so it is available before onCreate runs.
        instance = this;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The theme is applied before any activity starts; "auto" is used when nothing is stored.
        SharedPreferences sharedPreferences = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), 0);
        PreferenciasFragment.Companion companion = PreferenciasFragment.Companion;
        String string = sharedPreferences.getString("theme", "auto");
        TuplesKt.checkNotNull(string);
        companion.getClass();
        PreferenciasFragment.Companion.setDefaultNightMode(string);
        Object listener = new Object() {
        };
        zzej settingManager = zzej.zzf();
        // The initialization itself runs after the zzb lock has been released
        boolean startInitialization = false;
        // Under zzb only one caller starts initialization: later callers queue their listener
        // while it runs, or get the finished path if it is already done.
        synchronized (settingManager.zzb) {
            if (settingManager.zzd) {
                ((ArrayList) settingManager.zzc).add(listener);
            } else if (settingManager.zze_2) {
                settingManager.zze();
            } else {
                settingManager.zzd = true;
                ((ArrayList) settingManager.zzc).add(listener);
                startInitialization = true;
            }
        }
        // The heavy work runs outside zzb, under zzf, so callers queuing listeners are not held up
        // by it.
        if (startInitialization) {
            synchronized (settingManager.zzf) {
                try {
                    settingManager.zzA(this);
                    ((zzco) settingManager.zzg).zzs(new zzdss(settingManager));
                    ((zzco) settingManager.zzg).zzo(new zzbnv());
                    RequestConfiguration requestConfiguration = (RequestConfiguration) settingManager.zzi;
                    // The request configuration is pushed only when at least one of its two fields
                    // differs from -1.
                    if (!(requestConfiguration.zzb == -1 && requestConfiguration.zzc == -1)) {
                        RequestConfiguration requestConfiguration2 = (RequestConfiguration) settingManager.zzi;
                        try {
                            ((zzco) settingManager.zzg).zzu(new zzff(requestConfiguration2));
                        } catch (RemoteException e) {
                            zze.zzh("Unable to set request configuration parcel.", e);
                        }
                    }
                } catch (RemoteException e2) {
                    zze.zzk("MobileAdsSettingManager initialization failed", e2);
                }
                zzbbk.zza(this);
                boolean booleanValue = ((Boolean) zzbdb.zza.zze$1()).booleanValue();
                zzbaw flag = zzbbk.zzjF;
                // Two flags decide the thread: the first sends initialization to one background
                // executor, the second to another, and with neither it runs on the calling thread.
                if (!booleanValue || !((Boolean) zzba.zza.zzd.zzb(flag)).booleanValue()) {
                    if (!((Boolean) zzbdb.zzb.zze$1()).booleanValue() || !((Boolean) zzba.zza.zzd.zzb(flag)).booleanValue()) {
                        zze.zze("Initializing on calling thread");
                        settingManager.zzz(this);
                    } else {
                        zzbzi.zzb.execute(new zzec(settingManager, this, 1));
                    }
                } else {
                    zze.zze("Initializing on bg thread");
                    zzbzi.zza.execute(new zzec(settingManager, this, 0));
                }
            }
        }
        int[] iArr = DynamicColors.DYNAMIC_COLOR_THEME_OVERLAY_ATTRIBUTE;
        // Registers the dynamic colour callbacks so every activity gets the colour overlay as it
        // is created.
        registerActivityLifecycleCallbacks(new DynamicColors$DynamicColorsActivityLifecycleCallbacks(new DynamicColorsOptions(new AdError(6))));
    }
}
