/*
 * An unchecked error whose message informarError shows as it is.
 */
package ar.com.tellavia.leyes;

import androidx.annotation.NonNull;

public final class ErrorDeAplicación extends RuntimeException {
    public ErrorDeAplicación(@NonNull String mensaje) {
        super(mensaje);
    }
}
