/*
 * Receiving side of the sign-in callback binder, which unpacks replies sent back by the sign-in
 * service. An incoming transaction code picks one of three branches. Each branch reads its
 * Parcelables in a fixed order and hands them to the pending result held by the zbf instance. Code
 * 101 carries an account and a Status: it can also save the account into the shared zbn store
 * before it completes the GoogleSignInResult. Codes 102 and 103 carry only a Status.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth.zzb;

public abstract class zba extends zzb {
    public zba() {
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks", 1);
    }

    // Each transaction code is only accepted by the callback variant created for it.
    @Override // com.google.android.gms.internal.auth.zzb
    public final boolean zba(int i, Parcel parcel, Parcel reply) {
        if (i == 101) {
            // The account and status must be read in the same order the sender wrote them, and the
            // null check below shows the account can come back null.
            GoogleSignInAccount account = (GoogleSignInAccount) com.google.android.gms.internal.auth_api.zbc.zba(parcel, GoogleSignInAccount.CREATOR);
            Status status = (Status) com.google.android.gms.internal.auth_api.zbc.zba(parcel, Status.CREATOR);
            com.google.android.gms.internal.auth_api.zbc.zbb(parcel);
            // Every handler casts this to zbf, so any other subclass of zba would fail here with
            // ClassCastException.
            zbf signInCallbackBinder = (zbf) this;
            switch (signInCallbackBinder.$r8$classId) {
                case 0:
                    zbl signInPendingResult = signInCallbackBinder.zba;
                    // Only a non-null account is saved, but a null account still produces a
                    // GoogleSignInResult that carries the status.
                    if (account != null) {
                        zbn store = zbn.zbc(((zbg) signInPendingResult).zba);
                        GoogleSignInOptions googleSignInOptions = ((zbg) signInPendingResult).zbb;
                        // zbn's getter and clear methods are synchronized on the same object, so
                        // they never see storage and the cached fields half-updated.
                        synchronized (store) {
                            store.zba.saveDefaultGoogleSignInAccount(account, googleSignInOptions);
                            store.zbb = account;
                            store.zbc = googleSignInOptions;
                        }
                    }
                    ((zbg) signInPendingResult).setResult(new GoogleSignInResult(account, status));
                    // The reply is marked successful only after the pending result has been set.
                    reply.writeNoException();
                    break;
                default:
                    throw new UnsupportedOperationException();
            }
        } else if (i == 102) {
            Status status = (Status) com.google.android.gms.internal.auth_api.zbc.zba(parcel, Status.CREATOR);
            com.google.android.gms.internal.auth_api.zbc.zbb(parcel);
            zbf signInCallbackBinder = (zbf) this;
            switch (signInCallbackBinder.$r8$classId) {
                case 1:
                    ((zbi) signInCallbackBinder.zba).setResult(status);
                    reply.writeNoException();
                    break;
                default:
                    throw new UnsupportedOperationException();
            }
        } else if (i != 103) {
            // Any code other than 101, 102 or 103 returns false and leaves the reply untouched.
            return false;
        } else {
            Status status = (Status) com.google.android.gms.internal.auth_api.zbc.zba(parcel, Status.CREATOR);
            com.google.android.gms.internal.auth_api.zbc.zbb(parcel);
            zbf signInCallbackBinder = (zbf) this;
            switch (signInCallbackBinder.$r8$classId) {
                case 2:
                    ((zbi) signInCallbackBinder.zba).setResult(status);
                    reply.writeNoException();
                    break;
                default:
                    throw new UnsupportedOperationException();
            }
        }
        // Returning true reports that one of the three codes was handled.
        return true;
    }
}
