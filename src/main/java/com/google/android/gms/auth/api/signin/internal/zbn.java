/*
 * Process-wide cache of the default signed-in account and its options. Both are loaded from
 * Storage when the first instance is built. zbc and zbf make a single shared instance on the first
 * call, and later calls get that same instance. zba reads the cached account. zbd wipes the stored
 * preferences and clears both cached fields. zba's sign-in callback updates the cache under this
 * object's lock.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.concurrent.locks.ReentrantLock;

public final class zbn {
    public static zbn zbd;
    public GoogleSignInAccount zbb;
    public final Storage zba;
    public GoogleSignInOptions zbc;

    public zbn(Context context) {
        this.zba = Storage.getInstance(context);
        this.zbb = this.zba.getSavedDefaultGoogleSignInAccount();
        this.zbc = this.zba.getSavedDefaultGoogleSignInOptions();
    }

    public static synchronized zbn zbc(Context context) {
        zbn instance;
        synchronized (zbn.class) {
            // The application context is passed, so the singleton keeps that rather than the
            // caller's context.
            instance = zbf(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized zbn zbf(Context context) {
        synchronized (zbn.class) {
            // Once the instance exists, the context passed in later calls is ignored.
            zbn instance = zbd;
            if (instance != null) {
                return instance;
            }
            zbn created = new zbn(context);
            zbd = created;
            return created;
        }
    }

    public final synchronized GoogleSignInAccount zba() {
        return this.zbb;
    }

    public final synchronized void zbd() {
        Storage storage = this.zba;
        ReentrantLock reentrantLock = storage.zac;
        reentrantLock.lock();
        // The Storage lock guards the preferences clear, and the catch releases it and rethrows if
        // clearing fails, leaving the cached fields unchanged.
        try {
            storage.zad.edit().clear().apply();
            reentrantLock.unlock();
            // The cached fields are cleared only after the stored data was cleared, so the two
            // stay in step.
            this.zbb = null;
            this.zbc = null;
        } catch (Throwable th) {
            reentrantLock.unlock();
            throw th;
        }
    }
}
