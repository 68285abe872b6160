/*
 * Base pending result for sign-in service calls. The constructor rejects a null client and checks
 * the sign-in API constant. Subclasses supply the service call in doExecute and the failure result
 * in createFailedResult. setFailedResult accepts only non-success statuses and routes them through
 * createFailedResult into setResult.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.zabv;
import com.google.android.gms.common.internal.GmsClient;

import okio.Okio;

public abstract class zbl extends BasePendingResult {
    public zbl(zabv zabv) {
        super(zabv);
        // super runs first, so the null client is rejected only after the base constructor has
        // received it.
        if (zabv == null) {
            throw new NullPointerException("GoogleApiClient must not be null");
        }
        Okio.checkNotNull(Auth.GOOGLE_SIGN_IN_API, "Api must not be null");
    }

    public abstract void doExecute(GmsClient gmsClient) throws RemoteException;

    public final void setFailedResult(Status status) {
        boolean notSuccess = true;
        if (status.isSuccess()) {
            notSuccess = false;
        }
        // Passing a success status here fails the argument check before any result is set.
        Okio.checkArgument("Failed result must not be success", notSuccess);
        setResult(createFailedResult(status));
    }
}
