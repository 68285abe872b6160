/*
 * Singleton text kind for the updated text, whose counterpart through elOtro is ORIGINAL.
 */
package ar.com.tellavia.leyes;

public final class Actualizado extends TipoTexto {
    public static final Actualizado INSTANCE;
    private static final long serialVersionUID = -6067689126588986056L;

    static {
        INSTANCE = new Actualizado();
    }

    private Actualizado() {
        super("texact");
    }

    /**
     * Deserialization returns the shared ACTUALIZADO constant, so identity comparisons still hold
     * after a round trip.
     */
    private final Object readResolve() {
        return TipoTexto.ACTUALIZADO;
    }

    @Override
    public final TipoTexto elOtro() {
        return TipoTexto.ORIGINAL;
    }

    @Override
    public final String toString() {
        return "actualizado";
    }
}
