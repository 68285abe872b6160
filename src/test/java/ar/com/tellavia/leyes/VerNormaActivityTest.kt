/*
 * Robolectric tests for the law viewer. They cover which intents open it and which file each one
 * loads, how article paragraphs get ids, the JavaScript bridge the page calls to open annexes and
 * other laws, each toolbar action, and the NFC message the viewer offers. Every test builds the
 * activity with abrir(), and cargada() steps the main looper until the WebView has received HTML
 * through loadDataWithBaseURL. Activities the viewer starts are taken from its shadow and opened
 * again with abrir(). espiarBúsquedas puts a proxy in place of the WebView's provider so that
 * find-in-page calls can be seen.
 */
package ar.com.tellavia.leyes

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.net.Uri
import android.nfc.NfcAdapter
import android.os.Looper
import android.webkit.WebView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.ReflectionHelpers
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class VerNormaActivityTest : Arranque() {
    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val contexto get() = RuntimeEnvironment.getApplication()
    /**
     * Common prefix of law 638's files; each test appends a file name to it.
     */
    private val anexos = "http://servicios.infoleg.gob.ar/infolegInternet/anexos/0-4999/638"

    @Test
    fun muestraLaNormaDesdeInfolegUnaUrlOLosExtras() {
        // All three forms must resolve to the viewer: the infoleg: scheme and the verNorma page
        // load texact.htm, while a direct link to a file loads that file.
        for ((uri, base) in listOf(
            "infoleg:638" to "$anexos/texact.htm",
            "http://servicios.infoleg.gob.ar/infolegInternet/verNorma.do?id=638" to "$anexos/texact.htm",
            "$anexos/norma.htm" to "$anexos/norma.htm")) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            assertEquals(VerNormaActivity::class.java.name, contexto.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
            val carga = cargada(abrir(intent))
            assertEquals(base, carga.baseUrl)
            // Each of the two files is told apart by a phrase that only it contains.
            assertTrue(carga.data.contains(if (base.endsWith("texact.htm")) "Comercio Interior" else "Industria y Comercio"))
        }
        // The extras name the law and the file, so the viewer loads the original and shows
        // "original" as the subtitle.
        val actividad = abrir(Intent(contexto, VerNormaActivity::class.java)
            .putExtra("ar.com.tellavia.leyes.norma", 235975).putExtra("ar.com.tellavia.leyes.archivo", "norma"))
        assertEquals("http://servicios.infoleg.gob.ar/infolegInternet/anexos/235000-239999/235975/norma.htm", cargada(actividad).baseUrl)
        assertEquals("Ley 26.994", actividad.supportActionBar!!.title)
        assertEquals("original", actividad.supportActionBar!!.subtitle)
        // Articles after other paragraphs on one line of the HTML: each gets its id, nothing is lost
        val línea = "<P>Visto el expediente.</P><P><b>ARTÍCULO 1° - </b>Apruébase.</P><P><b>ARTÍCULO 2° - </b>Comuníquese.</P>"
        // crear is a suspend function, hence runBlocking. The opening <P> of each article
        // paragraph becomes one with id art-N and class articulo, and the paragraph before it
        // stays as it was.
        assertTrue(runBlocking { ContenidoNorma.crear("<body>\n$línea\n</body>", TipoTexto.ORIGINAL, actividad.cn!!.infoNorma) }.texto.contains(
            "<P>Visto el expediente.</P><p id='art-1' class=articulo><b>ARTÍCULO 1° - </b>Apruébase.</P><p id='art-2' class=articulo><b>ARTÍCULO 2° - </b>"))

        // Su enlace al anexo abre ese archivo con el nombre de la parte en el título
        assertTrue(cargada(actividad).data.contains("javascript:leyArgentina.verPorId(235975, 'anexo1', 'Anexo I')"))
        // The bridge is registered under leyArgentina, the name the page's links call.
        val js = shadowOf(actividad.binding.webView as WebView).getJavascriptInterface("leyArgentina") as VerNormaActivity.InterfazJavascript
        // A WebView calls bridge methods off the main thread, so the call is made from a new
        // thread and the looper is drained afterwards.
        thread { js.verPorId(235975, "anexo1", "Anexo I") }.join()
        esperar()
        val anexo = abrir(shadowOf(actividad).nextStartedActivity)
        assertEquals("http://servicios.infoleg.gob.ar/infolegInternet/anexos/235000-239999/235975/anexo1.htm", cargada(anexo).baseUrl)
        // The annex's part name is put before the law's title.
        assertEquals("Anexo I - Ley 26.994", anexo.supportActionBar!!.title)
    }

    @Test
    fun accionesDelVisor() {
        val actividad = abrir(Intent(Intent.ACTION_VIEW, Uri.parse("infoleg:638")))
        val web = shadowOf(actividad.binding.webView as WebView)
        val texto = cargada(actividad).data
        val búsquedas = espiarBúsquedas(actividad.binding.webView)
        val menú = actividad.optionsMenu!!
        val iniciadas = shadowOf(actividad)

        // Texto original
        assertTrue(menú.performIdentifierAction(99, 0))
        val original = iniciadas.nextStartedActivity
        assertEquals("norma", original.getStringExtra("ar.com.tellavia.leyes.archivo"))
        assertEquals("$anexos/norma.htm", cargada(abrir(original)).baseUrl)

        // Tabla de contenidos
        assertTrue(menú.performIdentifierAction(R.id.menuTdc, 0))
        // The table of contents is started for a result, and its result is passed back by hand.
        val pedido = iniciadas.nextStartedActivityForResult
        val tdc = Robolectric.buildActivity(TDCActivity::class.java, pedido.intent).setup().get()
        val lista = tdc.findViewById<ListView>(R.id.lista)!!
        // Finds the CAPÍTULO II row by its text instead of by a fixed position.
        val capítulo = (0 until lista.count).first { lista.getItemAtPosition(it) == "CAPÍTULO II" }
        shadowOf(lista).performItemClick(capítulo)
        iniciadas.receiveResult(pedido.intent, shadowOf(tdc).resultCode, shadowOf(tdc).resultIntent)
        // The chosen chapter becomes a location.hash jump to its anchor.
        assertEquals("location.hash = '#cap-II'", web.lastEvaluatedJavascript)

        // Buscar en el texto
        assertTrue(menú.performIdentifierAction(R.id.buscarTexto, 0))
        actividad.window.decorView.findViewById<EditText>(R.id.busquedaTextview)!!.setText("consumidor")
        // Typing in the search field calls findAllAsync with that text.
        assertEquals("findAllAsync(consumidor)", búsquedas.last())
        (búsquedas.filterIsInstance<WebView.FindListener>().single()).onFindResultReceived(1, 3, true)
        assertEquals("2/3", actividad.window.decorView.findViewById<TextView>(R.id.busquedaStatus)!!.text.toString())

        // Enlace a otra norma, por el puente JS como lo llama la página
        assertTrue(texto.contains("javascript:leyArgentina.ver('ley', 26994, -1, null)"))
        val js = web.getJavascriptInterface("leyArgentina") as VerNormaActivity.InterfazJavascript
        // The type and number from the page's link are turned into the infoleg: URI of that law.
        thread { js.ver("ley", 26994, -1, null) }.join()
        esperar()
        assertEquals(Uri.parse("infoleg:235975"), iniciadas.nextStartedActivity.data)

        // Compartir
        assertTrue(menú.performIdentifierAction(R.id.action_share, 0))
        // The share action wraps the send intent in a chooser; the shared text ends with the URL
        // of the file shown.
        val compartido = iniciadas.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(compartido.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("$anexos/texact.htm"))

        // Imprimir
        assertTrue(menú.performIdentifierAction(R.id.menuImprimir, 0))
        // Printing loads the content into a separate WebView held in a static field of
        // PrintHtmlKt; its data must equal the viewer's text.
        val impresión = ReflectionHelpers.getStaticField<WebView>(Class.forName("ar.com.tellavia.util.PrintHtmlKt"), "webViewImpresión")
        assertEquals(actividad.cn!!.texto, shadowOf(impresión).lastLoadDataWithBaseURL.data)

        // Atajo anclado
        assertTrue(menú.performIdentifierAction(R.id.createShortcut, 0))
        // Exactly one pinned shortcut must exist, and it points at the law's infoleg: URI.
        val atajo = contexto.getSystemService(ShortcutManager::class.java)!!.pinnedShortcuts.single()
        assertEquals(Uri.parse("infoleg:638"), atajo.intent!!.data)
    }

    @Test
    fun nfcOfreceLaNormaAbiertaYEsaUriLaAbre() {
        // NFC hardware and the NFC feature are both reported present, so the viewer can register
        // its push callback.
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(contexto.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val actividad = abrir(Intent(contexto, VerNormaActivity::class.java).putExtra("ar.com.tellavia.leyes.norma", 638))
        // The message has a single record; that URI, opened again, loads the same texact.htm.
        val mensaje = shadowOf(NfcAdapter.getDefaultAdapter(actividad)).ndefPushMessageCallback.createNdefMessage(null)
        val uri = mensaje.records.single().toUri()
        assertEquals(Uri.parse("infoleg:638"), uri)
        assertEquals("$anexos/texact.htm", cargada(abrir(Intent(Intent.ACTION_VIEW, uri))).baseUrl)
    }

    private fun abrir(intent: Intent): VerNormaActivity =
        Robolectric.buildActivity(VerNormaActivity::class.java, intent).setup().get()

    /** Espera (con límite) a que la norma bajada del stand-in llegue al WebView. */
    private fun cargada(actividad: VerNormaActivity): ShadowWebView.LoadDataWithBaseURL {
        // Steps the looper every 20 ms for up to 15 seconds; the last idle runs any work posted
        // right after the load.
        val web = shadowOf(actividad.binding.webView as WebView)
        val límite = System.currentTimeMillis() + 15000
        while (web.lastLoadDataWithBaseURL == null && System.currentTimeMillis() < límite) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return web.lastLoadDataWithBaseURL!!
    }

    /** Robolectric's WebView has no find-in-page: record what reaches its provider. */
    private fun espiarBúsquedas(webView: WebView): MutableList<Any> {
        val llamadas = mutableListOf<Any>()
        // WebView passes its calls on to the private mProvider field.
        val proveedor = ReflectionHelpers.getField<Any>(webView, "mProvider")
        // The proxy implements all of the provider's interfaces, records the findAllAsync text and
        // the listener given to setFindListener, and then forwards every call to the real
        // provider.
        ReflectionHelpers.setField(webView, "mProvider", Proxy.newProxyInstance(proveedor.javaClass.classLoader,
            proveedor.javaClass.interfaces) { _, método, args ->
            when (método.name) {
                "findAllAsync" -> llamadas += "findAllAsync(${args[0]})"
                "setFindListener" -> llamadas += args[0]
            }
            // args is null for methods with no parameters, so an empty array is passed in its
            // place.
            método.invoke(proveedor, *(args ?: emptyArray()))
        })
        return llamadas
    }
}
