/*
 * The singleton text type for a norm's original text, stored in the file "norma". elOtro pairs it
 * with the updated text.
 */
package ar.com.tellavia.leyes;

import androidx.annotation.NonNull;

public final class Original extends TipoTexto {
    public static final Original INSTANCE = new Original();
    private static final long serialVersionUID = 7056150559328377898L;

    private Original() {
        super("norma");
    }

    /**
     * Deserializing returns the shared ORIGINAL instance instead of a separate copy.
     */
    private Object readResolve() {
        return TipoTexto.ORIGINAL;
    }

    @NonNull
    @Override
    public TipoTexto elOtro() {
        return TipoTexto.ACTUALIZADO;
    }

    @NonNull
    @Override
    public String toString() {
        return "original";
    }
}
