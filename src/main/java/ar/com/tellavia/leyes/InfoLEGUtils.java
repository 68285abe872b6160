/*
 * Builds the URL of a norm's text file, with norms grouped in folders of 5000 ids.
 */
package ar.com.tellavia.leyes;

import androidx.annotation.NonNull;

public final class InfoLEGUtils {
    @NonNull
    @SuppressWarnings("StringBufferReplaceableByString")
    public static String armarURL(int idNorma, @NonNull TipoTexto tipoTexto) {
        // Los anexos se agrupan en carpetas de a 5000 normas.
        int prefijo = idNorma / 5000;
        // For example, id 12345 gives prefijo 2 and the folder "10000-14999/12345/", followed by
        // the text type's file name and ".htm".
        return (NormaRepository.INFOLEG_BASE_URL +
                "/infolegInternet/anexos/" +
                prefijo * 5000 + "-" + ((prefijo + 1) * 5000 - 1) + '/' +
                idNorma + '/' +
                tipoTexto.archivo + ".htm");
    }
}
