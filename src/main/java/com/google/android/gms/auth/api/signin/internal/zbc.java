/*
 * Loader that keeps the given Set and a semaphore starting with zero permits, so a first acquire
 * blocks until something releases.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import java.util.Set;
import java.util.concurrent.Semaphore;

public final class zbc extends AsyncTaskLoader {
    public final Set zbb;
    public final Semaphore zba = new Semaphore(0);

    public zbc(Context context, Set set) {
        super(context);
        this.zbb = set;
    }
}
