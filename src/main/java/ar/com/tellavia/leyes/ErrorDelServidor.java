/*
 * A checked I/O error from the server. informarError shows its message directly.
 */
package ar.com.tellavia.leyes;

import androidx.annotation.NonNull;

import java.io.IOException;

public final class ErrorDelServidor extends IOException {
    public ErrorDelServidor(@NonNull String message) {
        super(message);
    }
}
