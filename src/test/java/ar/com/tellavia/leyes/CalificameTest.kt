/*
 * Checks when the app asks for a rating, using the launch counter and next-ask time it keeps in
 * the default preferences. A question fragment tagged "calificame" appears on a later launch, and
 * "later" puts it off 14 days. Five favourites alone don't bring it back early. "Now" opens the
 * store and "never" stops the question for good, and the menu item still opens the store
 * afterwards.
 */
package ar.com.tellavia.leyes

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalificameTest : Arranque() {
    private val contexto get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(contexto)
    private val tienda = "market://details?id=ar.com.tellavia.leyes"

    /**
     * Each call launches the main activity afresh, which counts as one more launch.
     */
    private fun lanzar() = Robolectric.buildActivity(LeyesArgentinasActivity::class.java,
        contexto.packageManager.getLaunchIntentForPackage(contexto.packageName)).setup().get().also { esperar() }

    /**
     * Null when no question is showing.
     */
    private fun pregunta(actividad: LeyesArgentinasActivity) = actividad.supportFragmentManager.findFragmentByTag("calificame")

    private fun elegir(actividad: LeyesArgentinasActivity, botón: Int) {
        pregunta(actividad)!!.requireView().findViewById<View>(botón)!!.performClick()
        esperar()
    }

    @Test
    fun preguntaAlLanzamiento21OConCincoFavoritosCuandoLlegaSuHora() {
        // With 19 launches stored, the next launch is the 20th and asks nothing; the one after it,
        // the 21st, asks.
        prefs.edit().putInt("calif_contador_lanzamientos", 19).commit()
        assertNull(pregunta(lanzar()))
        var actividad = lanzar()
        elegir(actividad, R.id.califica_despues)
        assertNull(shadowOf(actividad).nextStartedActivity)
        val espera = prefs.getLong("calif_cuando_preguntar", 0) - System.currentTimeMillis()
        // 14 days are 1,209,600,000 ms. The minute of slack covers the time between the click and
        // this read.
        assertTrue(espera in 14 * 86400000L - 60000..14 * 86400000L)

        val favs = Favs.dameInstancia(contexto)
        // Each favourite is awaited until the list holds n + 1 entries before the next is added.
        for ((n, id) in listOf(16546, 27112, 340152, 345678, 347001).withIndex()) {
            favs.faveá(contexto, Favs.Faveable(id, null, "Ley $id", null, null), true)
            val límite = System.currentTimeMillis() + 10000
            while (favs.favs.value.size <= n && System.currentTimeMillis() < límite) { esperar(); Thread.sleep(20) }
        }
        // With five favourites but the next-ask time still 14 days ahead, there is no question.
        // Moving that time to now makes the next launch ask.
        assertNull(pregunta(lanzar()))
        prefs.edit().putLong("calif_cuando_preguntar", System.currentTimeMillis()).commit()
        actividad = lanzar()
        elegir(actividad, R.id.califica_ahora)
        assertEquals(tienda, shadowOf(actividad).nextStartedActivity.dataString)
        // -1 marks that the question is never asked again.
        assertEquals(-1L, prefs.getLong("calif_cuando_preguntar", 0))
        val lanzamientos = prefs.getInt("calif_contador_lanzamientos", 0)
        assertNull(pregunta(lanzar()))
        // After rating, launches are no longer counted.
        assertEquals(lanzamientos, prefs.getInt("calif_contador_lanzamientos", 0))
    }

    @Test
    fun nuncaNoVuelveAPreguntarYElMenúLlevaALaTienda() {
        // 20 stored launches make the first launch here the 21st, which asks.
        prefs.edit().putInt("calif_contador_lanzamientos", 20).commit()
        var actividad = lanzar()
        assertNotNull(pregunta(actividad))
        elegir(actividad, R.id.califica_nunca)
        assertNull(shadowOf(actividad).nextStartedActivity)
        assertEquals(-1L, prefs.getLong("calif_cuando_preguntar", 0))
        actividad = lanzar()
        assertNull(pregunta(actividad))
        // The menu's rating item opens the store even after "never".
        actividad.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.calificame, 0)
        assertEquals(tienda, shadowOf(actividad).nextStartedActivity.dataString)
    }
}
