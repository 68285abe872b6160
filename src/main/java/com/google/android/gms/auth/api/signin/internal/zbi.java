/*
 * Pending result for two status-only calls, chosen by the variant number given at construction.
 * Variant 0 sends code 102 with a zbf(1, this) callback. Every other variant sends code 103 with a
 * zbf(2, this) callback. Both send the options held by the client, zbe.zba, not options of their
 * own. Each callback variant matches the zba branch that calls setResult with the returned Status.
 * For example, variant 0 sends code 102, and the reply arrives at zba's code-102 branch, which
 * accepts only callback variant 1.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zabv;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.internal.auth.zza;

public final class zbi extends zbl {
    public final int $r8$classId;

    public zbi(zabv zabv, int i) {
        super(zabv);
        this.$r8$classId = i;
    }

    @Override // com.google.android.gms.common.api.internal.BasePendingResult
    public final Result createFailedResult(Status status) {
        // Both branches return the Status itself as the failed result, since these calls have no
        // richer result type.
        switch (this.$r8$classId) {
            case 0:
                return status;
            default:
                return status;
        }
    }

    @Override // com.google.android.gms.auth.api.signin.internal.zbl
    public final void doExecute(GmsClient gmsClient) throws RemoteException {
        switch (this.$r8$classId) {
            // Variant 0 pairs with callback variant 1, which zba accepts only under code 102.
            case 0: {
                zbe zbe = (zbe) gmsClient;
                zza service = (zbs) zbe.getService();
                zbf callbacks = new zbf(1, this);
                Parcel parcel = Parcel.obtain();
                parcel.writeInterfaceToken(service.zzb);
                // Reading this field makes sure the parcel helper class is initialized.
                int clinit = com.google.android.gms.internal.auth_api.zbc.$r8$clinit;
                parcel.writeStrongBinder(callbacks);
                Parcelable options = zbe.zba;
                // The 0 or 1 presence flag comes before the options, the same as in zbg.
                if (options == null) {
                    parcel.writeInt(0);
                } else {
                    parcel.writeInt(1);
                    options.writeToParcel(parcel, 0);
                }
                service.zbb(parcel, 102);
                return;
            }
            // Any variant other than 0 lands here and uses code 103, with callback variant 2.
            default: {
                zbe zbe2 = (zbe) gmsClient;
                zza service = (zbs) zbe2.getService();
                zbf callbacks = new zbf(2, this);
                Parcel parcel = Parcel.obtain();
                parcel.writeInterfaceToken(service.zzb);
                // Reading this field makes sure the parcel helper class is initialized.
                int clinit = com.google.android.gms.internal.auth_api.zbc.$r8$clinit;
                parcel.writeStrongBinder(callbacks);
                Parcelable options = zbe2.zba;
                if (options == null) {
                    parcel.writeInt(0);
                } else {
                    parcel.writeInt(1);
                    options.writeToParcel(parcel, 0);
                }
                service.zbb(parcel, 103);
                return;
            }
        }
    }
}
