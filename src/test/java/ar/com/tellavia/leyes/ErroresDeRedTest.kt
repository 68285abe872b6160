package ar.com.tellavia.leyes

import android.content.Intent
import android.net.Uri
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.flow.first

@RunWith(RobolectricTestRunner::class)
class ErroresDeRedTest : Arranque() {
    @Test
    fun errorDelServidorYSinConexiónTerminanEnElMensajeDeLaApp() {
        // El decreto no tiene texto actualizado: InfoLEG responde 404
        val sinAnexo = abrirNorma("http://servicios.infoleg.gob.ar/infolegInternet/anexos/25000-29999/27112/texact.htm")
        hastaQue { sinAnexo.takeIf { it.isFinishing } }
        assertEquals("InfoLEG respondió con un error (404). Probá de nuevo más tarde.", ShadowToast.getTextOfLatestToast())

        // Una norma que InfoLEG no tiene: su recuadro de error
        val inexistente = abrirNorma("infoleg:1")
        hastaQue { inexistente.takeIf { it.isFinishing } }
        assertEquals("Error: No se encontró la norma solicitada. (id: 1)", ShadowToast.getTextOfLatestToast())

        val (principal, formulario) = abrirFormulario()
        infoleg.stop()
        ShadowToast.reset()
        val norma = abrirNorma("infoleg:638")
        hastaQue { norma.takeIf { it.isFinishing } }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Error de red: "))

        ShadowToast.reset()
        elegirTipo(formulario, TipoNorma.LEY)
        formulario.bindings.numero.setText("24240")
        formulario.bindings.buscar.performClick()
        assertTrue(hastaQue { ShadowToast.getTextOfLatestToast() }.startsWith("Error de red: "))

        formulario.bindings.numero.setText("")
        formulario.bindings.texto.setText("consumidor")
        elegirTipo(formulario, TipoNorma.CUALQUIER_TIPO)
        formulario.bindings.buscar.performClick()
        val resultados = Robolectric.buildActivity(ResultadosActivity::class.java, shadowOf(principal).nextStartedActivity).setup().get()
        run {
            val ad = (resultados.binding.recycler.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters[0] as ResultadosAdapter
            val t0 = System.currentTimeMillis()
            while (System.currentTimeMillis() < t0 + 10000 && resultados.binding.mensaje.visibility != View.VISIBLE) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
            val st = kotlinx.coroutines.runBlocking { kotlinx.coroutines.withTimeoutOrNull(2000) { ad.loadStateFlow.first() } }
            System.err.println("DBG vis=" + resultados.binding.mensaje.visibility + " after " + (System.currentTimeMillis() - t0) + " state=" + st + " pb=" + resultados.binding.progressBar.visibility + " life=" + resultados.lifecycle.currentState)
        }
        val mensaje = hastaQue { resultados.binding.mensaje.takeIf { it.visibility == View.VISIBLE } }
        assertTrue(mensaje.text.toString(), mensaje.text.contains("servicios.infoleg.gob.ar"))
    }

    private fun abrirNorma(uri: String) =
        Robolectric.buildActivity(VerNormaActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().get()
}
