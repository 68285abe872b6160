/*
 * Loads a norm's content on the IO dispatcher, trying the local cache first and downloading from
 * InfoLEG on a miss. dameNorma yields NormaLeída with content and info, NormaSinTexto when the
 * info reports no text, or ErrorAlLeerNorma wrapping any other exception. bajarNorma turns
 * OkHttp's asynchronous callback into a suspending call through asCallback.
 */
package ar.com.tellavia.leyes

import android.app.Application
import android.util.Log

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.resumeWithException

class NormaRepository(application: Application) {
    private val context = application.applicationContext

    suspend fun dameNorma(idNorma: Int, tipoTexto: TipoTexto?) = withContext(Dispatchers.IO) {
        if (Log.isLoggable("leyes", Log.DEBUG)) {
            Log.d("leyes", "loadInBackground: Cargando norma " + idNorma)
        }
        // When bd is null, every cache step is skipped and the content is always downloaded.
        val bd = CacheDB.dameInstancia(context)
        try {
            val info = InfoNorma.dame(idNorma, context)
            if (info.hayTextoActualizado || info.hayTextoCompleto) {
                // An explicit tipoTexto overrides the norm's default text type.
                val texto = tipoTexto ?: info.getTipoTextoDefault(context)
                bd?.actualizarUso(idNorma)
                var content = bd?.dameContenidoNorma(context, idNorma, texto)
                if (content == null) {
                    content = bajarNorma(info, idNorma, texto)
                    bd?.guardáContenidoNorma(idNorma, content, true)
                } else {
                    // Cached content gets the freshly fetched info attached.
                    content.infoNorma = info
                }
                NormaLeída(content, info)
            } else {
                NormaSinTexto(info)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorAlLeerNorma(e)
        }
    }

    companion object {
        const val INFOLEG_BASE_URL = "http://servicios.infoleg.gob.ar"

        suspend fun bajarNorma(
            norma: InfoNorma, idNorma: Int, texto: TipoTexto
        ): ContenidoNorma {
            val url = InfoLEGUtils.armarURL(idNorma, texto)
            if (Log.isLoggable("leyes", Log.DEBUG)) {
                Log.d("leyes", "Cargando url $url")
            }
            val okHttpClient = Aplicacion.okHttpClient
            val request = Request.Builder().url(url).build()

            val call = okHttpClient.newCall(request);

            // Suspends until the callback resumes it. The cancellation handler is registered
            // before enqueue, so cancelling the coroutine mid-request also cancels the HTTP call.
            val responseBody = suspendCancellableCoroutine<String> {
                cont -> cont.invokeOnCancellation { call.cancel() }
                call.enqueue(cont.asCallback())
            }
            return ContenidoNorma.crear(responseBody, texto, norma)
        }
    }
}

/** Un [Callback] de OkHttp que continúa la corrutina con el cuerpo de la respuesta. */
fun CancellableContinuation<String>.asCallback() = object : Callback {
    override fun onFailure(call: Call, e: IOException) {
        resumeWithException(e)
    }

    override fun onResponse(call: Call, response: Response) {
        // A null body or a failed read resumes the coroutine with that exception, and use closes
        // the response afterwards.
        response.use { resumeWith(runCatching { it.body!!.string() }) }
    }
}
