/*
 * Relays AdListener callbacks to one of two targets, chosen by $r8$classId in the constructor.
 * Variant 0 (an adapter and a MediationNativeListener) casts the listener to zzlx and forwards
 * click, close, impression, open and failure events to it or to its remote zza_2. Variant 1 (a
 * zzdtt and a string) handles only failures, reporting them with that string; its other callbacks
 * do nothing. onAdLoaded is empty for both.
 */
package com.google.ads.mediation;

import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.internal.ads.zzbfl;
import com.google.android.gms.internal.ads.zzboe;
import com.google.android.gms.internal.ads.zzdtt;
import com.google.android.gms.internal.ads.zzlx;

import okio.Okio;

public final class zze extends AdListener {
    // Selects which of the two listener variants this instance implements.
    public final int $r8$classId;
    /**
     * zza holds the adapter in variant 0 and the string in variant 1. zzb holds the listener or
     * the zzdtt in the same order, so each cast below depends on $r8$classId.
     */
    public final Object zza;
    public final Object zzb;

    public zze(AbstractAdViewAdapter abstractAdViewAdapter, MediationNativeListener mediationNativeListener) {
        this.$r8$classId = 0;
        this.zza = abstractAdViewAdapter;
        this.zzb = mediationNativeListener;
    }

    public zze(zzdtt reporter, String str) {
        this.$r8$classId = 1;
        this.zzb = reporter;
        this.zza = str;
    }

    @Override
    public final void onAdClicked() {
        // Any id other than 0 falls to default and ignores the click.
        switch (this.$r8$classId) {
            case 0:
                zzlx nativeListener = (zzlx) ((MediationNativeListener) this.zzb);
                nativeListener.getClass();
                Okio.checkMainThread("#008 Must be called on the main UI thread.");
                zza nativeAd = (zza) nativeListener.zzb;
                // When the listener's zzc is null, forwarding depends on the stored zza: if it is
                // null an error is logged and the click dropped, if its zzq is false the click is
                // logged and dropped, and if zzq is true the code falls through. Example: a zza
                // built by its constructor has zzq true, so the click reaches zze$1. A non-null
                // zzc forwards the click unconditionally.
                if (((zzbfl) nativeListener.zzc) == null) {
                    if (nativeAd == null) {
                        com.google.android.gms.ads.internal.util.zze.zzl("#007 Could not call remote method.", (Throwable) null);
                        return;
                    } else if (!nativeAd.zzq) {
                        com.google.android.gms.ads.internal.util.zze.zze("Could not call onAdClicked since setOverrideClickHandling is not set to true");
                        return;
                    }
                }
                com.google.android.gms.ads.internal.util.zze.zze("Adapter called onAdClicked.");
                // A RemoteException from the remote call is logged and swallowed.
                try {
                    ((zzboe) nativeListener.zza_2).zze$1();
                    return;
                } catch (RemoteException e) {
                    com.google.android.gms.ads.internal.util.zze.zzl("#007 Could not call remote method.", e);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onAdClosed() {
        switch (this.$r8$classId) {
            case 0:
                // Close has no gate: after the main-thread check it is always forwarded.
                zzlx nativeListener = (zzlx) ((MediationNativeListener) this.zzb);
                nativeListener.getClass();
                Okio.checkMainThread("#008 Must be called on the main UI thread.");
                com.google.android.gms.ads.internal.util.zze.zze("Adapter called onAdClosed.");
                try {
                    ((zzboe) nativeListener.zza_2).zzf$1();
                    return;
                } catch (RemoteException e) {
                    com.google.android.gms.ads.internal.util.zze.zzl("#007 Could not call remote method.", e);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.$r8$classId) {
            case 0:
                ((zzlx) ((MediationNativeListener) this.zzb)).onAdFailedToLoad$2(loadAdError);
                return;
            default:
                ((zzdtt) this.zzb).zzl(zzdtt.zzk(loadAdError), (String) this.zza);
                return;
        }
    }

    @Override
    public final void onAdImpression() {
        switch (this.$r8$classId) {
            case 0:
                zzlx nativeListener = (zzlx) ((MediationNativeListener) this.zzb);
                nativeListener.getClass();
                Okio.checkMainThread("#008 Must be called on the main UI thread.");
                zza nativeAd = (zza) nativeListener.zzb;
                // Same gate as onAdClicked, but it checks zzp. With zzc null, a missing zza or a
                // false zzp drops the impression after logging.
                if (((zzbfl) nativeListener.zzc) == null) {
                    if (nativeAd == null) {
                        com.google.android.gms.ads.internal.util.zze.zzl("#007 Could not call remote method.", (Throwable) null);
                        return;
                    } else if (!nativeAd.zzp) {
                        com.google.android.gms.ads.internal.util.zze.zze("Could not call onAdImpression since setOverrideImpressionRecording is not set to true");
                        return;
                    }
                }
                com.google.android.gms.ads.internal.util.zze.zze("Adapter called onAdImpression.");
                try {
                    ((zzboe) nativeListener.zza_2).zzm();
                    return;
                } catch (RemoteException e) {
                    com.google.android.gms.ads.internal.util.zze.zzl("#007 Could not call remote method.", e);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdOpened() {
        switch (this.$r8$classId) {
            case 0:
                // As in onAdClosed, opens are forwarded unconditionally once the main-thread check
                // runs.
                zzlx nativeListener = (zzlx) ((MediationNativeListener) this.zzb);
                nativeListener.getClass();
                Okio.checkMainThread("#008 Must be called on the main UI thread.");
                com.google.android.gms.ads.internal.util.zze.zze("Adapter called onAdOpened.");
                try {
                    ((zzboe) nativeListener.zza_2).zzp();
                    return;
                } catch (RemoteException e) {
                    com.google.android.gms.ads.internal.util.zze.zzl("#007 Could not call remote method.", e);
                    return;
                }
            default:
                return;
        }
    }
}
