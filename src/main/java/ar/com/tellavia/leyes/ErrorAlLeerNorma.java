/*
 * A reading result that holds the failure and carries no norm info.
 */
package ar.com.tellavia.leyes;

import androidx.annotation.NonNull;

public final class ErrorAlLeerNorma extends ResultadoLecturaNorma {
    public final Throwable e;

    public ErrorAlLeerNorma(@NonNull Exception e) {
        super(null);
        this.e = e;
    }
}
