/*
 * Pending result for an interactive sign-in request. doExecute asks the connected client for its
 * service proxy and builds a parcel for it. That parcel holds the interface token, a zbf(0, this)
 * callback binder and the sign-in options, and it is sent with code 101. When the reply arrives,
 * zba saves the account and sets a GoogleSignInResult on this object. If the call fails,
 * createFailedResult gives a result with a null account.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zabv;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.internal.auth.zza;

public final class zbg extends zbl {
    public final GoogleSignInOptions zbb;
    public final Context zba;

    public zbg(zabv zabv, Context context, GoogleSignInOptions googleSignInOptions) {
        super(zabv);
        this.zba = context;
        this.zbb = googleSignInOptions;
    }

    @Override // com.google.android.gms.auth.api.signin.internal.zbl
    public final void doExecute(GmsClient gmsClient) throws RemoteException {
        zza service = (zbs) ((zbe) gmsClient).getService();
        // Variant 0 is the one zba accepts for the sign-in reply, code 101.
        zbf callbacks = new zbf(0, this);
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(service.zzb);
        // Reading this field makes sure the parcel helper class is initialized.
        int clinit = com.google.android.gms.internal.auth_api.zbc.$r8$clinit;
        parcel.writeStrongBinder(callbacks);
        Parcelable options = this.zbb;
        // A leading 0 or 1 flag tells the reader whether an options object follows, so null
        // options are sent as just the 0.
        if (options == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            options.writeToParcel(parcel, 0);
        }
        service.zbb(parcel, 101);
    }

    @Override // com.google.android.gms.common.api.internal.BasePendingResult
    public final Result createFailedResult(Status status) {
        // A failed sign-in has no account, only the status.
        return new GoogleSignInResult(null, status);
    }
}
