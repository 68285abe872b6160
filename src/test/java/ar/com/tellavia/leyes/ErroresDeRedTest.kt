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

        // Una búsqueda por texto muestra el error en la pantalla de resultados
        formulario.bindings.numero.setText("")
        elegirTipo(formulario, TipoNorma.CUALQUIER_TIPO)
        formulario.bindings.texto.setText("consumidor")
        formulario.bindings.buscar.performClick()
        val resultados = Robolectric.buildActivity(ResultadosActivity::class.java, shadowOf(principal).nextStartedActivity).setup().get()
        val mensaje = hastaQue { resultados.binding.mensaje.takeIf { it.visibility == View.VISIBLE } }
        assertTrue(mensaje.text.toString(), mensaje.text.startsWith("Failed to connect to "))
    }

    private fun abrirNorma(uri: String) =
        Robolectric.buildActivity(VerNormaActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().get()
}
