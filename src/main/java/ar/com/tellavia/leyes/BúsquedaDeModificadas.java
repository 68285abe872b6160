/*
 * Parcelable search tied to one norm id, told apart by getCódigo returning 1. It is rebuilt from a
 * parcel that holds only that id.
 */
package ar.com.tellavia.leyes;

import android.os.Parcel;
import android.os.Parcelable;

public final class BúsquedaDeModificadas extends BúsquedaDeVinculadas {
    public static final CREATOR CREATOR = new CREATOR();

    public static final class CREATOR implements Parcelable.Creator {
        private CREATOR() {
        }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new BúsquedaDeModificadas(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new BúsquedaDeModificadas[i];
        }
    }

    public BúsquedaDeModificadas(Parcel parcel) {
        super(parcel.readInt());
    }

    public BúsquedaDeModificadas(int idNorma) {
        super(idNorma);
    }

    @Override
    public final int getCódigo() {
        // Code 1 separates this search from the code-2 search, which also carries just a norm id.
        return 1;
    }
}
