/*
 * Copies a native ad's values out of a remote object into plain public fields, so later readers
 * need no further remote calls. The constructor casts source.zza to zzbgn and calls one getter per
 * field, casts source.zzb and source.zzc directly, and stores source.zzd in zzj. zzp and zzq start
 * true, and zze reads them to decide whether to forward impressions and clicks.
 */
package com.google.ads.mediation;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.core.util.AtomicFile;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzber;
import com.google.android.gms.internal.ads.zzbgn;
import com.google.android.gms.internal.ads.zzekc;

import java.util.List;

public final class zza {
    /**
     * Created empty here; this constructor never writes to it.
     */
    public final Bundle zzo = new Bundle();
    public String zza$com$google$android$gms$ads$mediation$UnifiedNativeAdMapper;
    public List zzb;
    public String zzc;
    public zzber zzd;
    public String zze_2;
    public String zzf;
    public Double zzg;
    public String zzh;
    public String zzi;
    public Object zzn;
    public boolean zzp;
    public boolean zzq;
    public AtomicFile zzj;

    public zza(zzekc source) {
        String headline = null;
        // Each remote getter has its own try block. A RemoteException is logged and leaves only
        // that field null, and the rest still load.
        try {
            headline = ((zzbgn) source.zza).zzq();
        } catch (RemoteException e) {
            com.google.android.gms.ads.internal.util.zze.zzh("", e);
        }
        this.zza$com$google$android$gms$ads$mediation$UnifiedNativeAdMapper = headline;
        this.zzb = (List) source.zzb;
        String body = null;
        try {
            body = ((zzbgn) source.zza).zzo();
        } catch (RemoteException e2) {
            com.google.android.gms.ads.internal.util.zze.zzh("", e2);
        }
        this.zzc = body;
        this.zzd = (zzber) source.zzc;
        String callToAction = null;
        try {
            callToAction = ((zzbgn) source.zza).zzp();
        } catch (RemoteException e3) {
            com.google.android.gms.ads.internal.util.zze.zzh("", e3);
        }
        this.zze_2 = callToAction;
        String advertiser = null;
        try {
            advertiser = ((zzbgn) source.zza).zzn();
        } catch (RemoteException e4) {
            com.google.android.gms.ads.internal.util.zze.zzh("", e4);
        }
        this.zzf = advertiser;
        Double d = null;
        try {
            // Example: a result of 4.5 is boxed into zzg as 4.5. A result of -1.0 leaves zzg null,
            // and so does a RemoteException.
            double rating = ((zzbgn) source.zza).zze();
            // -1.0 means no rating is available
            if (rating != -1.0d) {
                d = Double.valueOf(rating);
            }
        } catch (RemoteException e5) {
            com.google.android.gms.ads.internal.util.zze.zzh("", e5);
        }
        this.zzg = d;
        String store = null;
        try {
            store = ((zzbgn) source.zza).zzt();
        } catch (RemoteException e6) {
            com.google.android.gms.ads.internal.util.zze.zzh("", e6);
        }
        this.zzh = store;
        String price = null;
        try {
            price = ((zzbgn) source.zza).zzs();
        } catch (RemoteException e7) {
            com.google.android.gms.ads.internal.util.zze.zzh("", e7);
        }
        this.zzi = price;
        Object obj = null;
        try {
            IObjectWrapper wrapper = ((zzbgn) source.zza).zzl();
            // A null wrapper leaves zzn null instead of being unwrapped.
            if (wrapper != null) {
                obj = ObjectWrapper.unwrap(wrapper);
            }
        } catch (RemoteException e8) {
            com.google.android.gms.ads.internal.util.zze.zzh("", e8);
        }
        this.zzn = obj;
        // Both flags are set true unconditionally, which lets zze forward impressions (zzp) and
        // clicks (zzq) when the native listener's zzc is null.
        this.zzp = true;
        this.zzq = true;

        try {
            // zzh() is called remotely twice: once for the null check and once for the value
            // passed to zzb on source.zzd. A RemoteException is logged with its own message and
            // construction continues.
            if (((zzbgn) source.zza).zzh() != null) {
                ((AtomicFile) source.zzd).zzb(((zzbgn) source.zza).zzh());
            }
        } catch (RemoteException e9) {
            com.google.android.gms.ads.internal.util.zze.zzh("Exception occurred while getting video controller", e9);
        }

        // Assigned whether the step above ran, was skipped or failed.
        this.zzj = (AtomicFile) source.zzd;
    }
}
