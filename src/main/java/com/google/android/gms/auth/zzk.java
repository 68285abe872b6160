/*
 * Turns an IBinder into a result and may fail with GoogleAuthException or IOException.
 */
package com.google.android.gms.auth;

import android.os.IBinder;

import java.io.IOException;

public interface zzk {
    Object zza(IBinder iBinder) throws GoogleAuthException, IOException;
}
