package ar.com.tellavia.leyes;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Same parcel layout as its sibling; code 1 marks this kind of related-norm search.
 */
public final class BúsquedaDeModificadas extends BúsquedaDeVinculadas {
    public static final CREATOR CREATOR = new CREATOR(0);

    public static final class CREATOR implements Parcelable.Creator {
        private CREATOR() {
        }

        public CREATOR(int i) {
            this();
        }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new BúsquedaDeModificadas(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new BúsquedaDeModificadas[i];
        }
    }

    /**
     * Reads the single int the parent was written with; the order must match writing.
     */
    public BúsquedaDeModificadas(Parcel parcel) {
        super(parcel.readInt());
    }

    public BúsquedaDeModificadas(int idNorma) {
        super(idNorma);
    }

    @Override // ar.com.tellavia.leyes.BúsquedaDeVinculadas
    public final int getCódigo() {
        return 1;
    }
}
