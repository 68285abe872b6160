/*
 * Puts the app's User-Agent header on every request, replacing any that is already set.
 */
package ar.com.tellavia.util

import android.os.Build
import ar.com.tellavia.leyes.Aplicacion
import okhttp3.Interceptor
import okhttp3.Response

/** Interceptor de red: pone el User-Agent de la aplicación en cada pedido. */
class UserAgentInterceptor : Interceptor {
    /**
     * Built once, on the first request, from Aplicacion.instance: package name, versionName and
     * Android release.
     */
    private val userAgent by lazy {
        val app = Aplicacion.instance
        val versión = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        "${app.packageName}/$versión (Linux; Android ${Build.VERSION.RELEASE})"
    }

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
}
