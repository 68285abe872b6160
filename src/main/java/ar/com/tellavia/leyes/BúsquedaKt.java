/*
 * Shared helpers: an LRU cache of linked-norm answers, Spanish month abbreviations indexed from 0
 * for January, and informarError. informarError turns an exception into a short Toast. It returns
 * true once something has been shown and false when it recognises nothing.
 */
package ar.com.tellavia.leyes;

import android.content.ContextWrapper;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteException;
import android.util.LruCache;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class BúsquedaKt {
    /**
     * Holds at most 10 answers. The keys depend on the id-and-code equality of
     * BúsquedaDeVinculadas.
     */
    public static final LruCache<BúsquedaDeVinculadas, Búsqueda.Respuesta> cachéVínculos =
            new LruCache<>(10);
    @NonNull
    public static final String[] meses = new String[]{
            "ene",
            "feb",
            "mar",
            "abr",
            "may",
            "jun",
            "jul",
            "ago",
            "sep",
            "oct",
            "nov",
            "dic"
    };

    /**
     * Application and server errors show their own message. Any other error is checked along its
     * cause chain, and the first known network or database type decides the message. For example,
     * a RuntimeException wrapping a SocketTimeoutException shows the timeout text on the second
     * pass.
     */
    public static final boolean informarError(@NonNull ContextWrapper context, Throwable e) {
        String mensaje;
        if (e instanceof ErrorDeAplicación) {
            mensaje = e.getLocalizedMessage();
        } else if (e instanceof ErrorDelServidor) {
            mensaje = ((ErrorDelServidor) e).getLocalizedMessage();
        } else {
            // Se recorre la cadena de causas buscando un error conocido.
            do {
                // This check covers a null argument as well as the end of the cause chain. Either
                // way nothing is shown and the method returns false.
                if (e == null) return false;
                if ((e instanceof UnknownHostException) || (e instanceof FileNotFoundException)) {
                    mensaje = "No se encuentra el sitio de InfoLEG... ¿estamos conectados bien a " +
                            "Internet?";
                    break;
                }
                if (e instanceof SocketTimeoutException) {
                    mensaje = "Esperé y esperé en la conexión y nada.";
                    break;
                }
                if ((e instanceof SocketException) ||
                        (e instanceof ProtocolException) ||
                        (e instanceof EOFException)) {
                    mensaje = "Error de red: " + e.getLocalizedMessage();
                    break;
                }
                // A database error shows its own Toast and returns at once. Every such error
                // except a disk I/O one is also recorded in Crashlytics.
                if (e instanceof SQLiteException) {
                    String toastText = "Error accediendo a la base de datos local: " +
                            ((SQLiteException) e).getLocalizedMessage();
                    Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
                    if (!(e instanceof SQLiteDiskIOException)) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    return true;
                }
                e = e.getCause();
            } while (true);
        }
        Toast.makeText(context, mensaje, Toast.LENGTH_SHORT).show();
        return true;
    }
}
