package ar.com.tellavia.leyes;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Same parcel layout as its sibling; code 1 marks this kind of related-norm search.
 */
public final class BufasquedaDeModificadas extends BufasquedaDeVinculadas {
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
            return new BufasquedaDeModificadas(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new BufasquedaDeModificadas[i];
        }
    }

    /**
     * Reads the single int the parent was written with; the order must match writing.
     */
    public BufasquedaDeModificadas(Parcel parcel) {
        super(parcel.readInt());
    }

    public BufasquedaDeModificadas(int idNorma) {
        super(idNorma);
    }

    @Override // ar.com.tellavia.leyes.BufasquedaDeVinculadas
    public final int getCódigo() {
        return 1;
    }
}
