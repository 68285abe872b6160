package ar.com.tellavia.leyes;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Rebuilt from a parcel that holds a single int, which goes to the parent; code 2 tells it apart
 * from the sibling search.
 */
public final class BufasquedaDeLasQueLaModifican extends BufasquedaDeVinculadas {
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
            return new BufasquedaDeLasQueLaModifican(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new BufasquedaDeLasQueLaModifican[i];
        }
    }

    /**
     * Reads only the one int, so writing must put exactly that int.
     */
    public BufasquedaDeLasQueLaModifican(Parcel parcel) {
        super(parcel.readInt());
    }

    public BufasquedaDeLasQueLaModifican(int idNorma) {
        super(idNorma);
    }

    @Override // ar.com.tellavia.leyes.BufasquedaDeVinculadas
    public final int getCódigo() {
        return 2;
    }
}
