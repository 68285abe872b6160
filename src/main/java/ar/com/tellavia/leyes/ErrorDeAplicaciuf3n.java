package ar.com.tellavia.leyes;

import androidx.annotation.NonNull;

/**
 * informarError shows its message to the user as it is.
 */
public final class ErrorDeAplicaciuf3n extends RuntimeException {
    public ErrorDeAplicaciuf3n(@NonNull String mensaje) {
        super(mensaje);
    }
}
