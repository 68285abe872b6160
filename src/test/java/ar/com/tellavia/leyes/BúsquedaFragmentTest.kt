/*
 * Drives the search form on the main screen's "Normas" tab. A text search opens
 * ResultadosActivity, pages through its five results and opens a law. A search by type and number
 * opens the law straight away. InfoLEG's own error box is shown on the results screen. A direct
 * search left while still running must not leave its dialog showing when the user returns. The
 * internal top-level helpers hastaQue, abrirFormulario and elegirTipo are shared with other tests.
 */
package ar.com.tellavia.leyes

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ListPopupWindow
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.text.DateFormat
import java.util.GregorianCalendar
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class BúsquedaFragmentTest : Arranque() {
    private val contexto get() = RuntimeEnvironment.getApplication()

    @Test
    fun buscaPorParámetrosConPáginasYAbreLaNorma() {
        val (principal, formulario) = abrirFormulario()
        // The search button stays disabled until the form has something to search for.
        assertFalse(formulario.bindings.buscar.isEnabled)
        formulario.bindings.texto.setText("consumidor")
        assertTrue(formulario.bindings.buscar.isEnabled)
        formulario.bindings.buscar.performClick()
        // The form only starts an intent; the results screen is built here from the intent the
        // main activity started.
        val resultados = Robolectric.buildActivity(ResultadosActivity::class.java, shadowOf(principal).nextStartedActivity).setup().get()
        val recycler = resultados.binding.recycler
        val adaptador = (recycler.adapter as ConcatAdapter).adapters[0] as ResultadosAdapter
        // Each pass scrolls to the last row so the paging adapter asks for the next page. Waiting
        // stops once exactly five results are loaded.
        hastaQue { recycler.scrollToPosition(adaptador.itemCount - 1); adaptador.itemCount.takeIf { it == 5 } }
        assertEquals(listOf("Disp. 2/2021", "Res. 10/2021", "Ley 26.994", "Decreto 1.798/1994", "Ley 24.240"),
            adaptador.snapshot().map { it!!.norma.toString() })

        // Position 4 is the last of the five, Ley 24.240. Its holder exists only after the scroll
        // has laid that row out, so it is waited for.
        val fila = hastaQue { recycler.findViewHolderForAdapterPosition(4) as ResultadosAdapter.ViewHolder? }.bindings
        assertEquals("Ley 24.240", fila.norma.text.toString())
        assertEquals("NORMAS DE PROTECCION Y DEFENSA DE LOS CONSUMIDORES", fila.titulo.text.toString())
        assertEquals("DEFENSA DEL CONSUMIDOR", fila.tema.text.toString())
        assertEquals("HONORABLE CONGRESO DE LA NACIÓN ARGENTINA", fila.dep.text.toString())
        // GregorianCalendar months start at 0, so 9 is October. The expected date is 15 October
        // 1993, in the default locale's medium format.
        assertEquals(DateFormat.getDateInstance(DateFormat.MEDIUM).format(GregorianCalendar(1993, 9, 15).time), fila.fechaPub.text.toString())
        assertTrue(fila.comienzo.text.startsWith("NORMAS DE PROTECCION Y DEFENSA DE LOS CONSUMIDORES. AUTORIDAD"))
        assertEquals(View.GONE, fila.ultimoAcceso.visibility)

        fila.root.performClick()
        val ver = shadowOf(resultados).nextStartedActivity
        assertEquals(Uri.parse("infoleg:638"), ver.data)
        // The infoleg: URI must resolve to VerNormaActivity through the package manager, not just
        // carry the right data.
        assertEquals(VerNormaActivity::class.java.name, contexto.packageManager.resolveActivity(ver, 0)!!.activityInfo.name)
    }

    @Test
    fun búsquedaDirectaYErrorDeInfoleg() {
        val (principal, formulario, controlador) = abrirFormulario()
        elegirTipo(formulario, TipoNorma.LEY)
        assertEquals("Ley", formulario.bindings.tipo.text.toString())
        formulario.bindings.numero.setText("24240")
        formulario.bindings.buscar.performClick()
        // A type with a number skips the results screen. The law opens directly, with its title as
        // an extra.
        val ley = hastaQue { shadowOf(principal).nextStartedActivity }
        assertEquals(Uri.parse("infoleg:638"), ley.data)
        assertEquals("Ley 24.240", ley.getStringExtra("ar.com.tellavia.leyes.título"))

        // InfoLEG rechaza el texto con su recuadro de error
        formulario.bindings.numero.setText("")
        elegirTipo(formulario, TipoNorma.CUALQUIER_TIPO)
        // Two characters is under InfoLEG's three-character minimum, so InfoLEG's error text comes
        // back and is shown as the message.
        formulario.bindings.texto.setText("ab")
        formulario.bindings.buscar.performClick()
        val resultados = Robolectric.buildActivity(ResultadosActivity::class.java, shadowOf(principal).nextStartedActivity).setup().get()
        val mensaje = resultados.binding.mensaje
        hastaQue { mensaje.takeIf { it.visibility == View.VISIBLE } }
        assertEquals("InfoLEG dice: El texto a buscar debe tener al menos 3 caracteres.", mensaje.text.toString())
        // A text search that fails opens nothing from the main screen.
        assertNull(shadowOf(principal).nextStartedActivity)

        // Leaving while a direct search runs closes its dialog; the search ends meanwhile
        infoleg.stop()
        // The latch holds back cuerpoCortado's answer, so the search is still running while the
        // activity is paused and stopped. countDown lets the cut body go, and the search then ends
        // while the screen is away.
        val respuesta = CountDownLatch(1)
        cuerpoCortado { respuesta.await() }.use {
            formulario.bindings.texto.setText("")
            elegirTipo(formulario, TipoNorma.LEY)
            formulario.bindings.numero.setText("26994")
            formulario.bindings.buscar.performClick()
            val diálogo = hastaQue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
            controlador.pause().stop()
            respuesta.countDown()
            // buscando turning false shows the search finished before the screen is restarted and
            // resumed.
            hastaQue { formulario.viewModel.buscando.value.takeIf { !it } }
            controlador.restart().resume()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(diálogo.isShowing)
        }
    }
}

/** Idles the main looper until [condición] gives a value, for work that reaches the stand-in on other threads. */
internal fun <T> hastaQue(condición: () -> T?): T {
    // Waits up to 30 seconds, idling the main looper before each check and sleeping 20 ms between
    // checks.
    val límite = System.currentTimeMillis() + 30000
    while (System.currentTimeMillis() < límite) {
        shadowOf(Looper.getMainLooper()).idle()
        condición()?.let { return it }
        Thread.sleep(20)
    }
    fail("no llegó a tiempo")
    // fail always throws. This throw only gives the function a result of type T that the compiler
    // accepts.
    throw AssertionError()
}

/** The launcher's main screen on its "Normas" tab, with its controller. */
internal fun abrirFormulario(): Triple<LeyesArgentinasActivity, BúsquedaFragment, ActivityController<LeyesArgentinasActivity>> {
    val contexto = RuntimeEnvironment.getApplication()
    val intent = contexto.packageManager.getLaunchIntentForPackage(contexto.packageName)!!
    val controlador = Robolectric.buildActivity(LeyesArgentinasActivity::class.java, intent).setup()
    val principal = controlador.get()
    principal.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()
    // Selecting the tab adds the fragment later, so the helper waits until it is resumed. The idle
    // after that runs whatever its resume posted.
    val formulario = hastaQue { principal.supportFragmentManager.fragments.filterIsInstance<BúsquedaFragment>().firstOrNull()?.takeIf { it.isResumed } }
    shadowOf(Looper.getMainLooper()).idle()
    return Triple(principal, formulario, controlador)
}

/** Picks [tipoNorma] from the form's type dropdown, as a tap on the list does. */
internal fun elegirTipo(formulario: BúsquedaFragment, tipoNorma: TipoNorma) {
    val tipo = formulario.bindings.tipo
    tipo.showDropDown()
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue(tipo.isPopupShowing)
    // The popup is a private field of the dropdown view, read by reflection to reach its list.
    val lista = ReflectionHelpers.getField<ListPopupWindow>(tipo, "mPopup").listView!!
    val posición = TipoNorma.TODOS.indexOf(tipoNorma)
    lista.performItemClick(lista.adapter.getView(posición, null, lista), posición, posición.toLong())
}
