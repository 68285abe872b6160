/*
 * A successful reading result that holds the norm's content plus its info.
 */
package ar.com.tellavia.leyes;

import androidx.annotation.NonNull;

public final class NormaLeída extends ResultadoLecturaNorma {
    public final ContenidoNorma dato;

    public NormaLeída(@NonNull ContenidoNorma dato, InfoNorma norma) {
        super(norma);
        this.dato = dato;
    }
}
