package ar.com.tellavia.leyes;

/**
 * Result with no content; it keeps the norm info.
 */
public final class NormaSinTexto extends ResultadoLecturaNorma {
    public NormaSinTexto(InfoNorma info) {
        super(info);
    }
}
