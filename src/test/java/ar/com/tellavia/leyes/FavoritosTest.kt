/*
 * DatosPersonales resets the app's process-wide singletons before each test. It gives subclasses
 * helpers to open the main screen or a law, wait on background work and write favs.xml directly.
 * FavoritosTest uses these helpers on the favourites list. The star on a law adds the law to
 * favs.xml and the main list and then removes it. The list fills in summaries for laws InfoLEG has
 * and reorders when a row's handle is dragged. The order survives a simulated restart, and a tap
 * opens the law even when a due interstitial fails to show. An empty or unreadable favs.xml leads
 * to the empty text. Tests call procesoNuevo again mid-test, after finishing the activity, to act
 * as a restart.
 */
package ar.com.tellavia.leyes

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Tests of the personal data jobs: each starts as a new process (Robolectric keeps the app's static singletons between tests). */
abstract class DatosPersonales : Arranque() {
    val contexto get() = RuntimeEnvironment.getApplication()

    @Before
    fun procesoNuevo() {
        for (clase in listOf(Favs::class.java, RegistroDeÚltimoAcceso::class.java))
            // Favs and RegistroDeÚltimoAcceso keep their instance in a private static field, so it
            // is cleared by reflection.
            clase.getDeclaredField("instancia").apply { isAccessible = true }.set(null, null)
        // The database is closed before its reference is dropped, so the next test opens a new one
        // on the same files.
        PersonalizacionDatabase.instancia?.close()
        PersonalizacionDatabase.instancia = null
        RegistroDeÚltimoAcceso.cache.clear()
        CacheDB.instancia = null
        CacheDB.nocache = false
        // AndroidViewModelFactory holds a shared instance statically. Clearing it makes the next
        // launch build a new one instead of reusing the previous test's.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    /** Runs the main looper until [condición] holds, for work on other threads (the stand-in, disk). */
    fun esperarQue(condición: () -> Boolean) {
        // Unlike the other waiting helpers, this one fails inside the loop once 20 seconds have
        // passed since the call, and never retries the condition after the limit.
        val límite = System.currentTimeMillis() + 20_000
        while (!condición()) {
            assertTrue("no pasó a tiempo", System.currentTimeMillis() < límite)
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /**
     * Only portada sets this, so reading it before portada runs throws.
     */
    lateinit var controlador: ActivityController<LeyesArgentinasActivity>

    fun portada(): LeyesArgentinasActivity {
        // visible() attaches the window so the RecyclerView lays out and binds rows, which the
        // tests then look up by position.
        controlador = Robolectric.buildActivity(LeyesArgentinasActivity::class.java,
            contexto.packageManager.getLaunchIntentForPackage(contexto.packageName)).setup().visible()
        return controlador.get()
    }

    /** Opens a law as the VIEW intent `infoleg:<id>` does, once its text has come. */
    fun verNorma(id: Int): VerNormaActivity = Robolectric.buildActivity(VerNormaActivity::class.java,
        Intent(Intent.ACTION_VIEW, Uri.parse("infoleg:$id"))).setup().get().also { ver -> esperarQue { ver.cn != null } }

    /** Favourites as the app keeps them in favs.xml. */
    fun favoritos(vararg favs: Pair<Int, String>) = File(contexto.filesDir, "favs.xml").writeText(
        "<?xml version='1.0' encoding='UTF-8' standalone='yes' ?><favs>" +
            favs.joinToString("") { (id, título) -> "<fav id-norma=\"$id\"><título>$título</título></fav>" } + "</favs>")
}

@RunWith(RobolectricTestRunner::class)
class FavoritosTest : DatosPersonales() {
    private val favsXml get() = File(contexto.filesDir, "favs.xml")

    /** Each row's texts, in the list's order. */
    private fun filas(lista: RecyclerView) = (0 until lista.adapter!!.itemCount).map { i ->
        val fila = lista.findViewHolderForAdapterPosition(i)!!.itemView
        // A row with no second text gives a one-item list, as the favourite without a summary does
        // below.
        listOf(android.R.id.text1, android.R.id.text2).mapNotNull { fila.findViewById<TextView>(it)?.text?.toString() }
    }

    @Test
    fun laEstrellaAgregaYQuitaLaNorma() {
        // The star must be enabled once the law's text has come, which verNorma waits for.
        val estrella = verNorma(638).window.decorView.findViewById<CheckBox>(R.id.checkbox)!!
        assertTrue(estrella.isEnabled)
        estrella.performClick()
        esperarQue { Favs.dameInstancia(contexto).favs.value.isNotEmpty() }
        val resumen = "DEFENSA DEL CONSUMIDOR: NORMAS DE PROTECCION Y DEFENSA DE LOS CONSUMIDORES"
        // The star stores the title plus a summary built as "tema: título" from InfoLEG's data.
        assertTrue(favsXml.readText().contains("<fav id-norma=\"638\"><título>Ley 24.240</título><resumen>$resumen</resumen></fav>"))
        val portada = portada()
        esperarQue { portada.findViewById<RecyclerView>(R.id.lista)?.findViewHolderForAdapterPosition(0) != null }
        assertEquals(listOf(listOf("Ley 24.240", resumen)), filas(portada.findViewById(R.id.lista)!!))
        // The same star, on the still-open law, removes the favourite again.
        estrella.performClick()
        esperarQue { Favs.dameInstancia(contexto).favs.value.isEmpty() }
        assertTrue(!favsXml.readText().contains("638"))
    }

    @Test
    fun laListaGuardaLosResúmenesSeOrdenaArrastrandoYAbreLaNorma() {
        // As the star leaves them: no summaries; 999 is a norma InfoLEG doesn't have.
        favoritos(638 to "Ley 24.240", 16546 to "Código Penal", 999 to "Ley 1")
        var portada = portada()
        esperarQue { portada.findViewById<RecyclerView>(R.id.lista)?.adapter?.itemCount == 3 }
        var lista = portada.findViewById<RecyclerView>(R.id.lista)!!
        esperarQue { lista.findViewHolderForAdapterPosition(2) != null }
        // Summaries are fetched for the listed laws. 999 gets none, as InfoLEG has no such law.
        esperarQue { favsXml.readText().contains("<resumen>CODIGO PENAL: CODIGO PENAL DE LA NACION ARGENTINA</resumen>") }
        assertTrue(favsXml.readText().contains("<resumen>DEFENSA DEL CONSUMIDOR: NORMAS DE PROTECCION Y DEFENSA DE LOS CONSUMIDORES</resumen>"))

        // Drag the first row by its handle below the second, short of the third: the rows' heights
        // depend on whether a summary was there when each was bound.
        val fila = lista.findViewHolderForAdapterPosition(0)!!.itemView
        // The finger moves the full height of row 1 plus half of row 2. With both rows 100 px
        // high, for example, it moves 150 px.
        val hasta = lista.findViewHolderForAdapterPosition(1)!!.itemView.height + lista.findViewHolderForAdapterPosition(2)!!.itemView.height / 2f
        val asa = fila.findViewById<View>(R.id.handle)!!
        val x = fila.left + asa.left + asa.width / 2f
        val y = fila.top + asa.top + asa.height / 2f
        val inicio = SystemClock.uptimeMillis()
        // Every event shares the down time inicio, so they form one gesture. The looper is idled
        // after each event so the drag is handled step by step.
        fun tocar(acción: Int, dy: Float) {
            lista.dispatchTouchEvent(MotionEvent.obtain(inicio, SystemClock.uptimeMillis(), acción, x, y + dy, 0))
            ShadowLooper.idleMainLooper()
        }
        tocar(MotionEvent.ACTION_DOWN, 0f)
        // Six equal moves, rather than one jump, carry the drag over the rows gradually.
        for (paso in 1..6) tocar(MotionEvent.ACTION_MOVE, paso * hasta / 6)
        tocar(MotionEvent.ACTION_UP, hasta)
        // The new order is saved to favs.xml, with 16546 now before 638.
        esperarQue { favsXml.readText().indexOf("16546") < favsXml.readText().indexOf("638") }

        // The order survives a restart, and a tap opens the law.
        portada.finish()
        // Clears the singletons so the list is read back from favs.xml, as after a restart.
        procesoNuevo()
        portada = portada()
        esperarQue { portada.findViewById<RecyclerView>(R.id.lista)?.adapter?.itemCount == 3 }
        lista = portada.findViewById(R.id.lista)!!
        esperarQue { lista.findViewHolderForAdapterPosition(2) != null }
        assertEquals(listOf(
            listOf("Código Penal", "CODIGO PENAL: CODIGO PENAL DE LA NACION ARGENTINA"),
            listOf("Ley 24.240", "DEFENSA DEL CONSUMIDOR: NORMAS DE PROTECCION Y DEFENSA DE LOS CONSUMIDORES"),
            listOf("Ley 1")), filas(lista))
        lista.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val abrir = shadowOf(portada).nextStartedActivity
        assertEquals(Uri.parse("infoleg:16546"), abrir.data)
        assertEquals(VerNormaActivity::class.java.name, abrir.resolveActivity(contexto.packageManager).className)

        // An interstitial due (first launch over a day ago) that fails to show, as an expired one
        // does: it is dropped and the law opens all the same.
        portada.prefs.edit().putLong("calif_primer_lanzamiento", 0).commit()
        // A first launch time of 0 (set just above) puts it over a day ago, so an interstitial is
        // due. The activity's private callback is read by reflection so the fake ad can report its
        // failure to it.
        val alMostrar = portada.javaClass.getDeclaredField("fullScreenContentCallback").apply { isAccessible = true }.get(portada) as FullScreenContentCallback
        portada.mInterstitialAd = object : InterstitialAd() {
            override fun getFullScreenContentCallback() = alMostrar
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback) {}
            override fun show(activity: Activity) {
                // The failure is posted, not called inside show, so it reaches the activity after
                // show has returned.
                lista.post { alMostrar.onAdFailedToShowFullScreenContent(AdError(1, "The ad has already been shown.", "com.google.android.gms.ads")) }
            }
        }
        lista.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        esperar()
        assertEquals(Uri.parse("infoleg:638"), shadowOf(portada).nextStartedActivity?.data)
        // The failed ad is dropped, so none is kept for the next open.
        assertNull(portada.mInterstitialAd)
    }

    @Test
    fun sinFavoritosMuestraElTextoVacío() {
        var portada = portada()
        esperarQue { portada.findViewById<View>(R.id.empty)?.isShown == true }
        assertEquals(contexto.getString(R.string.sin_favoritos), portada.findViewById<TextView>(R.id.empty)!!.text.toString())

        // A favs.xml that can't be read (an empty id): the app says so and starts from zero.
        portada.finish()
        procesoNuevo()
        // The file is cut off and has an empty id attribute, so no favourite can be read from it.
        favsXml.writeText("<?xml version='1.0' encoding='UTF-8' standalone='yes' ?><favs><fav id-norma=\"\"><título>Ley")
        portada = portada()
        // The toast may come after the launch returns, so the test waits for it before checking.
        esperarQue { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Error al leer favoritos. Se empieza de nuevo. ¡Perdón!", ShadowToast.getTextOfLatestToast())
        esperarQue { portada.findViewById<View>(R.id.empty)?.isShown == true }
    }
}
