/*
 * Checks that a favourite's text is downloaded in the background and can then be read with no
 * network. With external storage mounted and an unmetered Wi-Fi network, it stars law 638,
 * launches the main screen and waits until CacheDB holds the law's updated text. It then stops
 * infoleg and opens the law, whose page must come from the cache. procesoNuevo runs before and
 * after the test, so Favs and CacheDB start and end empty.
 */
package ar.com.tellavia.leyes

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Environment
import android.os.Looper
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class BajarNormasWorkerTest : Arranque() {
    @Test
    fun bajaLosFavoritosYLuegoSeLeenSinConexión() {
        val contexto = RuntimeEnvironment.getApplication()
        // Robolectric leaves the process name unset; WorkManager only schedules in the app's own process
        contexto.applicationInfo.processName = contexto.packageName
        // Caché en almacenamiento externo, y Wi-Fi (sin costo) para bajar en segundo plano
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(contexto.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val favs = Favs.dameInstancia(contexto)
        favs.faveá(contexto, Favs.Faveable(638, null, "Ley 24.240", null, null), true)
        // Waits until 638 is really in the favourites before the main screen is launched.
        hasta { favs.favs.value.any { it.idNorma == 638 } }

        Robolectric.buildActivity(LeyesArgentinasActivity::class.java, contexto.packageManager.getLaunchIntentForPackage(contexto.packageName)).setup()
        hasta { CacheDB.instancia?.dameContenidoNorma(contexto, 638, TipoTexto.ACTUALIZADO) != null }

        // From here any request to infoleg fails, so the WebView content can only come from the
        // cache filled above.
        infoleg.stop()
        val norma = Robolectric.buildActivity(VerNormaActivity::class.java, Resultado.intentParaMostrar(638, "Ley 24.240")).setup().get()
        val web = shadowOf(norma.binding.webView as WebView)
        hasta { web.lastLoadDataWithBaseURL != null }
        assertEquals("http://servicios.infoleg.gob.ar/infolegInternet/anexos/0-4999/638/texact.htm", web.lastLoadDataWithBaseURL.baseUrl)
        assertTrue(web.lastLoadDataWithBaseURL.data.contains("Comercio Interior"))
    }

    /** The cache and the favourites are process-wide singletons: start and leave them as a new process would. */
    @Before
    @After
    fun procesoNuevo() {
        Favs::class.java.getDeclaredField("instancia").apply { isAccessible = true }.set(null, null)
        // Closes the database before dropping the singleton, so the next test opens its own.
        CacheDB.instancia?.db?.close()
        CacheDB.instancia = null
        CacheDB.nocache = false
    }

    /**
     * Polls for up to 20 seconds, idling the main looper and sleeping 50 ms on each pass. The
     * final assert tests the condition once more, so a timeout fails the test.
     */
    private fun hasta(condición: () -> Boolean) {
        val límite = System.currentTimeMillis() + 20000
        while (!condición() && System.currentTimeMillis() < límite) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(condición())
    }
}
