/*
 * Receives the outcome of an interstitial load for an AbstractAdViewAdapter and reports it to a
 * mediation listener. A failure goes straight to the listener. A success stores the ad on the
 * adapter, registers a zzd content callback on the ad's remote client, and only then tells the
 * listener the ad loaded.
 */
package com.google.ads.mediation;

import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.internal.client.zzbb;
import com.google.android.gms.ads.internal.client.zzbu;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.internal.ads.zzbla;
import com.google.android.gms.internal.ads.zzboe;
import com.google.android.gms.internal.ads.zzlx;

import okio.Okio;

public final class zzc extends InterstitialAdLoadCallback {
    public final AbstractAdViewAdapter zza;
    public final MediationInterstitialListener zzb;

    public zzc(AbstractAdViewAdapter abstractAdViewAdapter, MediationInterstitialListener mediationInterstitialListener) {
        this.zza = abstractAdViewAdapter;
        this.zzb = mediationInterstitialListener;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        ((zzlx) this.zzb).onAdFailedToLoad$1(loadAdError);
    }

    @Override
    public final void onAdLoaded(Object obj) {
        // The loaded object is cast to InterstitialAd here and to zzbla below, so any other type
        // throws ClassCastException.
        InterstitialAd interstitialAd = (InterstitialAd) obj;
        // The ad is stored on the adapter before the listener is notified, so it is already in
        // place when the listener hears of the load.
        this.zza.mInterstitialAd = interstitialAd;
        zzd contentCallback = new zzd(this.zza, this.zzb);
        zzbla loadedAd = (zzbla) interstitialAd;
        try {
            zzbu client = loadedAd.zzc;
            // A null client skips registering the content callback without error, and the listener
            // is still notified.
            if (client != null) {
                client.zzJ(new zzbb(contentCallback));
            }
        } catch (RemoteException e) {
            com.google.android.gms.ads.internal.util.zze.zzl("#007 Could not call remote method.", e);
        }
        zzlx listenerImpl = (zzlx) this.zzb;
        listenerImpl.getClass();
        Okio.checkMainThread("#008 Must be called on the main UI thread.");
        com.google.android.gms.ads.internal.util.zze.zze("Adapter called onAdLoaded.");
        // A RemoteException from the registration or from zzo$1 is logged, never rethrown.
        try {
            ((zzboe) listenerImpl.zza_2).zzo$1();
        } catch (RemoteException e) {
            com.google.android.gms.ads.internal.util.zze.zzl("#007 Could not call remote method.", e);
        }
    }
}
