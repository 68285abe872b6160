package ar.com.tellavia.leyes;

/**
 * Result with no content and no norm info.
 */
public final class NormaSinTexto extends ResultadoLecturaNorma {
    public NormaSinTexto() {
        super(null);
    }
}
