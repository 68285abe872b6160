/*
 * A text type for any other file name. It has no counterpart, and its string is the file name.
 */
package ar.com.tellavia.leyes;

import androidx.annotation.NonNull;

public final class OtroTipo extends TipoTexto {
    private static final long serialVersionUID = 5703255926532426036L;

    public OtroTipo(@NonNull String archivo) {
        super(archivo);
    }

    @Override
    public TipoTexto elOtro() {
        // No hay un texto alternativo para este tipo.
        return null;
    }

    @NonNull
    @Override
    public String toString() {
        return archivo;
    }
}
