/*
 * OkHttp interceptor that turns any unsuccessful response from InfoLEG's services host into an
 * ErrorDelServidor; responses from other hosts pass through unchanged.
 */
package ar.com.tellavia.util

import ar.com.tellavia.leyes.ErrorDelServidor
import okhttp3.Interceptor
import okhttp3.Response

/** Una respuesta de error de InfoLEG se convierte en [ErrorDelServidor]. */
class InfoLEGInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (chain.request().url.host == "servicios.infoleg.gob.ar" && !response.isSuccessful) {
            // The response is closed before throwing, so its connection is released.
            response.close()
            throw ErrorDelServidor("InfoLEG respondió con un error (${response.code}). Probá de nuevo más tarde.")
        }
        return response
    }
}
