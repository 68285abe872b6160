/*
 * Client proxy for the sign-in service binder, passing the wrapped IBinder, the interface
 * descriptor and 2 to the base class.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.IBinder;

import com.google.android.gms.internal.auth.zza;

public final class zbs extends zza {
    public zbs(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.auth.api.signin.internal.ISignInService", 2);
    }
}
