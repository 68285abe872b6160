/*
 * Parcelable search tied to one norm id, told apart from other searches by getCódigo returning 2.
 */
package ar.com.tellavia.leyes;

import android.os.Parcel;
import android.os.Parcelable;

public final class BúsquedaDeLasQueLaModifican extends BúsquedaDeVinculadas {
    public static final CREATOR CREATOR = new CREATOR();

    public static final class CREATOR implements Parcelable.Creator {
        private CREATOR() {
        }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new BúsquedaDeLasQueLaModifican(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new BúsquedaDeLasQueLaModifican[i];
        }
    }

    public BúsquedaDeLasQueLaModifican(Parcel parcel) {
        // Reads a single int from the parcel as the norm id, and restores nothing else.
        super(parcel.readInt());
    }

    public BúsquedaDeLasQueLaModifican(int idNorma) {
        super(idNorma);
    }

    @Override
    public final int getCódigo() {
        return 2;
    }
}
