/*
 * Downloads, parses and caches the details of one legal norm taken from a web page. dame
 * serializes every lookup behind one mutex, tries CacheDB first, and on a miss calls bajáInfoNorma
 * and stores the result. bajáInfoNorma fetches the HTML with OkHttp inside a cancellable
 * coroutine, then pulls each field out with regexes on Dispatchers.Default. getTipoTextoDefault
 * later uses the two text flags to pick which version of the text to show.
 */
package ar.com.tellavia.leyes

import android.content.Context
import android.os.Parcelable
import android.util.Log

import android.preference.PreferenceManager

import ar.com.tellavia.util.Utils

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.perf.network.FirebasePerfOkHttpClient

import java.io.IOException
import java.io.Serializable

import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * Both counts hold -1 when the page neither gives a number nor states that there are none.
 */
@Parcelize
class InfoNorma(
    val normaId: Int,
    val norma: Norma,
    val hayTextoCompleto: Boolean,
    val hayTextoActualizado: Boolean,
    val resumen: String?,
    val tema: String?,
    val nombre: String?,
    val cantidadModificadas: Int,
    val cantidadQueLaModifican: Int) : Serializable, Parcelable {

    /**
     * Gives ACTUALIZADO when an updated text exists and the preference allows it, or when there is
     * no full text at all. For example, hayTextoCompleto false and hayTextoActualizado false still
     * gives ACTUALIZADO; only a full text with the preference off or no updated text gives
     * ORIGINAL.
     */
    fun getTipoTextoDefault(context: Context): TipoTexto {
        val preferences = context.getSharedPreferences(
            PreferenceManager.getDefaultSharedPreferencesName(context ), Context.MODE_PRIVATE)
        // A key that was never set counts as preferring the updated text.
        val preferirActualizado = preferences.getBoolean("preferir_actualizado", true)

        return if((hayTextoActualizado && preferirActualizado) || !hayTextoCompleto) {
            TipoTexto.ACTUALIZADO
        } else {
            TipoTexto.ORIGINAL
        }
    }

    companion object {
        private const val serialVersionUID = 1L

        /**
         * A single lock shared by every call to dame, so lookups run one at a time even for
         * different ids.
         */
        private val mutexInfoNorma = Mutex()

        /**
         * Low-level: baja la info de la norma aunque la hayamos bajado antes.
         */
        suspend fun bajáInfoNorma(normaId: Int): InfoNorma {

            // The id goes into the query string unchanged.
            val url = "http://servicios.infoleg.gob.ar/infolegInternet/verNorma.do?id=$normaId"
            val okHttpClient = Aplicacion.okHttpClient
            val res = suspendCancellableCoroutine<String> { cont ->
                val call = okHttpClient.newCall(
                    Request.Builder()
                        .url(url)
                        .method("GET", null)
                        .build())
                // Cancelling the calling coroutine also cancels the HTTP call.
                cont.invokeOnCancellation { call.cancel() }
                // The Firebase Performance wrapper enqueues the call and times it; the callbacks
                // run on OkHttp's threads and resume the coroutine from there.
                FirebasePerfOkHttpClient.enqueue(call, object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        // Network failures reach the caller as the IOException itself.
                        cont.resumeWithException(e)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // Any HTTP status resumes with the body, so an error page is parsed like a
                        // normal one; a failure reading it resumes with that exception. use closes
                        // the response after reading.
                        response.use { cont.resumeWith(runCatching { it.body!!.string() }) }
                    }
                })
            }

            val infoNorma = withContext(Dispatchers.Default) {
                // A page carrying an error span ends parsing at once with an IllegalStateException
                // holding the decoded message.
                val match = "<span class=\"error\">(.*?)</span>".toRegex().find(res)
                match?.let {
                    error("Error: ${Utils.sacarEntidadesHTML(it.groupValues[1])} (id: $normaId)")
                }

                // Both flags are plain substring checks on the page's fixed headings.
                val hayTextoCompleto = res.contains("Texto completo de la norma")
                val hayTextoActualizado = res.contains("Texto actualizado de la norma")
                // Each optional text field is null when its pattern is missing, and HTML entities
                // are decoded otherwise.
                val resumen = "Resumen: *</strong><br/?>\\s*(.*?)\\s*<".toRegex().find(res)?.groupValues?.get(1)
                    ?.let { Utils.sacarEntidadesHTML(it) }
                val tema = "<span class=\"destacado\">\\s*(\\S.*?\\S)\\s*</span>\\s*<br/>".toRegex()
                    .find(res)?.groupValues?.get(1)?.let { Utils.sacarEntidadesHTML(it) }
                val nombre = "<h1>\\s*(\\S.*?\\S)\\s*</h1>".toRegex().find(res)?.groupValues?.get(1)
                    ?.let { Utils.sacarEntidadesHTML(it) }
                // "modifica o complementa a 3 normas" gives 3; the explicit "no modifica ni
                // complementa" sentence gives 0; anything else gives -1.
                val cantidadModificadas = "Esta norma modifica o complementa a (\\d+) norma".toRegex()
                    .find(res)?.groupValues?.get(1)?.toInt()
                    ?: if (res.contains("Esta norma no modifica ni complementa a ninguna norma.")) 0
                    else -1
                // The literal ends in a space, so the page's sentence must also be followed by one
                // to give 0.
                val cantidadQueLaModifican = "Esta norma es complementada o modificada por (\\d+) norma".toRegex()
                    .find(res)?.groupValues?.get(1)?.toInt()
                    ?: if (res.contains("Esta norma no es complementada ni modificada por ninguna norma. ")) 0
                    else -1

                // An id of -1 skips heading parsing and yields a norma with no class, number, year
                // or dependency.
                val norma: Norma = if (normaId != -1) {
                    // Groups are type, class, number or "S/N", optional year after a slash, and
                    // dependency in capitals; for example "Ley&nbsp;26.994&nbsp;..." style
                    // headings.
                    val resultLinea12 = """<div[^>]*>\s*<p>\s*<strong>\s*([A-Z][^\d&]*[a-z])&nbsp;(.*?)\s*(\d+|S/N)(?:/(\d+))?\s*&nbsp;\s*([A-Z(). ,]+)""".toRegex()
                        .find(res) ?: run {
                        val msgError = "No se encontró tipo/clase/número/año/etc. de la norma en $res"

                        Log.e("leyes", msgError)

                        try {
                            // Only the first 8000 characters are logged, and a logging failure is
                            // swallowed so the error below is still raised.
                            Firebase.crashlytics.log(res.take(8000))
                        } catch (_: Exception) {}
                        error("ops! no encontré lo que buscaba...")
                    }

                    // tipo, clase, número, año y dependencia
                    val (t, c, ni, a, d) = resultLinea12.destructured

                    // An unknown type name stops parsing with IllegalArgumentException.
                    val tipoNorma = TipoNorma.dameONo(t) ?: throw IllegalArgumentException("no hay tipo $t")

                    // A blank class becomes null, "S/N" becomes number -1 and a missing year
                    // becomes -1; "S/N" with no year gives -1 and -1.
                    Norma(tipoNorma, c.ifBlank { null },
                        if (ni == "S/N") -1 else ni.toInt(),
                        if (a.isEmpty()) -1 else a.toInt(),
                        Dependencia.dame(d))
                } else { // TODO: norma provisoria
                    Norma(TipoNorma.CUALQUIER_TIPO, null, -1, -1, null)
                }

                return@withContext InfoNorma(normaId, norma, hayTextoCompleto, hayTextoActualizado, resumen,
                    tema, nombre, cantidadModificadas, cantidadQueLaModifican)
            }

            // The summary string is built only when debug logging is enabled for the tag.
            if (Log.isLoggable("leyes", Log.DEBUG)) {
                Log.d("leyes", "Norma con id $normaId ${if (infoNorma.hayTextoCompleto) "tiene" else "no tiene"} " +
                        "texto completo, ${if (!infoNorma.hayTextoActualizado) "no tiene" else "tiene"} " +
                        "texto actualizado, modifica ${infoNorma.cantidadModificadas} y es " +
                        "modificada por ${infoNorma.cantidadQueLaModifican} normas.")
            }

            return infoNorma
        }


        /**
         * High-level: devuelve la info de una norma, sea de la memoria o de la web.
         */
        suspend fun dame(normaId: Int, context: Context): InfoNorma {
            // The lock covers both the cache lookup and the download, so a second caller waits and
            // then finds the entry the first one stored.
            mutexInfoNorma.withLock {
                val cacheDb = CacheDB.dameInstancia(context)

                // Usage is recorded before the lookup, even on a miss; a null CacheDB means no
                // caching at all.
                cacheDb?.actualizarUso(normaId)
                cacheDb?.dameInfoNorma(context, normaId)?.let { return it }

                // A download or parse failure propagates without caching anything, and withLock
                // still releases the mutex.
                val infoNorma =  bajáInfoNorma(normaId)
                cacheDb?.guardá(infoNorma)
                return infoNorma
            }
        }
    }
}
