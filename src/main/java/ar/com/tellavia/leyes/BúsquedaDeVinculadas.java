/*
 * A search for the norms linked to one norm, sent to the fixed InfoLEG endpoint as two form
 * fields: the mode code that each subclass supplies through getCódigo, and idNorma. Only page 1 is
 * accepted. Equality and hashing use both the id and the code, which lets instances serve as keys
 * in the link cache in BúsquedaKt. Parceling writes only idNorma.
 */
package ar.com.tellavia.leyes;

import android.content.Context;
import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.coroutines.Continuation;

import okhttp3.FormBody;
import okhttp3.HttpUrl;

public abstract class BúsquedaDeVinculadas extends Búsqueda {
    @NonNull
    public static final HttpUrl endpoint;

    static {
        endpoint = HttpUrl.get("http://servicios.infoleg.gob.ar/infolegInternet/verVinculos.do");
    }

    public final int idNorma;

    public BúsquedaDeVinculadas(int idNorma) {
        super();
        this.idNorma = idNorma;
    }

    @Override
    public final Object buscar(int pagina, Context context, Continuation continuation) {
        // Solo se admite la primera página.
        if (pagina != 1) {
            // This throws before any request is made, so asking for page 2 or later never reaches
            // the server.
            throw new IllegalArgumentException("Failed requirement.");
        }
        return super.buscar(pagina, context, continuation);
    }

    @Override
    public final FormBody.Builder addTo(@NonNull FormBody.Builder estoAgrego) {
        estoAgrego.add("modo", String.valueOf(getCódigo()));
        estoAgrego.add("id", String.valueOf(idNorma));
        return estoAgrego;
    }

    public abstract int getCódigo();

    @Override
    public final HttpUrl getEndpoint() {
        return endpoint;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BúsquedaDeVinculadas))
            return false;
        BúsquedaDeVinculadas that = (BúsquedaDeVinculadas) obj;
        // Comparing the code as well as the id keeps two link kinds for the same norm apart.
        return this.idNorma == that.idNorma && this.getCódigo() == that.getCódigo();
    }

    @Override
    public final int hashCode() {
        // For example, idNorma 100 with code 2 gives 31 × 100 + 2 = 3102.
        return (31 * idNorma) + getCódigo();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        parcel.writeInt(this.idNorma);
    }
}
