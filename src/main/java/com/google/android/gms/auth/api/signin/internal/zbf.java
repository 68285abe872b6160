/*
 * Callback binder that pairs a variant number with the pending result it completes.
 */
package com.google.android.gms.auth.api.signin.internal;

public final class zbf extends zba {
    public final int $r8$classId;
    public final zbl zba;

    public zbf(int i, zbl signInPendingResult) {
        this.$r8$classId = i;
        this.zba = signInPendingResult;
    }
}
