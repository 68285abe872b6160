/*
 * Robolectric test of the public notice. The app fetches it over HTTPS, shows it once in a dialog
 * whose WebView holds the notice text, and stores its etag. A check soon after another isn't
 * repeated, and a notice whose etag is already stored isn't shown again. WebViewQueCarga makes
 * page loads finish, and a certificate made with keytool before the class runs lets the HTTPS
 * server be trusted.
 */
package ar.com.tellavia.leyes

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.preference.PreferenceManager
import ar.com.tellavia.stubs.InfoLEGStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import java.io.File
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/** Robolectric's WebView never finishes a page by itself: this one does, as a real one would, after the call returns. */
@Implements(WebView::class)
class WebViewQueCarga : ShadowWebView() {
    @Implementation
    override fun loadDataWithBaseURL(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
        performSuccessfulPageLoadClientCallbacks()
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WebViewQueCarga::class])
class AvisoPúblicoTest : Arranque() {
    companion object {
        /**
         * Named after the process id, so parallel test JVMs don't share the file; it is deleted
         * first in case an old one with the same name is left over.
         */
        private val almacén = File(System.getProperty("java.io.tmpdir"), "aviso-${ProcessHandle.current().pid()}.p12")
        private const val clave = "leyes-aviso"

        /** A certificate for the notice's host, made now, trusted through the JVM's trust store setting. */
        @BeforeClass
        @JvmStatic
        fun certificado() {
            almacén.delete()
            almacén.deleteOnExit()
            // A self-signed RSA key pair for the notice host, valid for two days, in a PKCS12
            // store protected by clave.
            val keytool = ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair",
                "-alias", "aviso", "-keyalg", "RSA", "-dname", "CN=www.avisos.example", "-ext", "SAN=dns:www.avisos.example",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", almacén.path, "-storepass", clave).inheritIO().start()
            // A non-zero exit from keytool fails the class setup.
            check(keytool.waitFor() == 0)
            System.setProperty("javax.net.ssl.trustStore", almacén.path)
            System.setProperty("javax.net.ssl.trustStorePassword", clave)
        }
    }

    private val contexto get() = RuntimeEnvironment.getApplication()

    private fun lanzar() = Robolectric.buildActivity(LeyesArgentinasActivity::class.java,
        contexto.packageManager.getLaunchIntentForPackage(contexto.packageName)).setup().get().also { esperar() }

    /**
     * Idles the main looper every 20 ms until the condition holds or 15 s pass; on timeout it just
     * returns and leaves the assertions to fail.
     */
    private fun esperarA(condición: () -> Boolean) {
        val límite = System.currentTimeMillis() + 15000
        while (!condición() && System.currentTimeMillis() < límite) { esperar(); Thread.sleep(20) }
    }

    /**
     * The view followed by all its descendants, depth-first.
     */
    private fun vistas(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { vistas(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun elAvisoSeMuestraUnaVezPorEtagYNoSeBuscaDeNuevoEnSeisHoras() {
        val ks = KeyStore.getInstance("PKCS12").apply { almacén.inputStream().use { load(it, clave.toCharArray()) } }
        val kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE").apply { init(ks, clave.toCharArray()) }
        // InfoLEGStandIn serves HTTPS on port 443, the default one, presenting the generated
        // certificate through Conscrypt's TLS.
        val https = InfoLEGStandIn.start(443, SSLContext.getInstance("TLS", "Conscrypt").apply { init(kmf.keyManagers, null, null) })
        try {
            val prefs = PreferenceManager.getDefaultSharedPreferences(contexto)
            // Zero means no earlier check, so the first launch fetches the notice.
            AvisoPúblico.últimaVerificación = 0
            var actividad = lanzar()
            esperarA { actividad.supportFragmentManager.findFragmentByTag("aviso") != null }
            val aviso = actividad.supportFragmentManager.findFragmentByTag("aviso") as AvisoPúblico
            val web = vistas(aviso.dialog!!.window!!.decorView).filterIsInstance<WebView>().single()
            assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("InfoLEG actualiza sus servidores"))
            // The etag is stored as sent, quotes included.
            assertEquals("\"aviso-2026-12\"", prefs.getString("tags.aviso", null))

            // The etag is gone but the check has just been done, so the next launch must neither
            // fetch nor show anything: no dialog and an unchanged timestamp.
            prefs.edit().remove("tags.aviso").commit()
            val verificado = AvisoPúblico.últimaVerificación
            actividad = lanzar()
            assertNull(actividad.supportFragmentManager.findFragmentByTag("aviso"))
            assertEquals(verificado, AvisoPúblico.últimaVerificación)

            // The same etag is stored and the timestamp is reset: the launch checks again, but
            // because the etag is already known, no dialog appears.
            prefs.edit().putString("tags.aviso", "\"aviso-2026-12\"").commit()
            AvisoPúblico.últimaVerificación = 0
            actividad = lanzar()
            esperarA { AvisoPúblico.últimaVerificación != 0L }
            // One more idle, so any dialog the check would show has been added before the
            // assertions run.
            esperar()
            assertTrue(AvisoPúblico.últimaVerificación != 0L)
            assertNull(actividad.supportFragmentManager.findFragmentByTag("aviso"))
        } finally {
            // The server is stopped even when an assertion fails.
            https.stop()
        }
    }
}
