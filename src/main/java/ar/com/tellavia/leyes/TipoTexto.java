package ar.com.tellavia.leyes;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * Tipo de texto de una norma, nombrado por su archivo en InfoLEG (norma.htm, texact.htm...).
 */
public abstract class TipoTexto implements Serializable {
    /**
     * Both constants are singletons, and dame returns these same instances, so identity comparison
     * holds for them.
     */
    public static final TipoTexto ORIGINAL = Original.INSTANCE;
    public static final TipoTexto ACTUALIZADO = Actualizado.INSTANCE;

    @NonNull
    public final String archivo;

    protected TipoTexto(@NonNull String archivo) {
        this.archivo = archivo;
    }

    /** El otro texto de la norma (original o actualizado), o null si no hay. */
    @Nullable
    public abstract TipoTexto elOtro();

    @Nullable
    public static TipoTexto dame(@Nullable String archivo) {
        // Null in gives null out.
        if (archivo == null) return null;
        if (archivo.equals(ORIGINAL.archivo)) return ORIGINAL;
        if (archivo.equals(ACTUALIZADO.archivo)) return ACTUALIZADO;
        // Any other file name gets a new OtroTipo on each call, so two results are not the same
        // instance.
        return new OtroTipo(archivo);
    }
}
