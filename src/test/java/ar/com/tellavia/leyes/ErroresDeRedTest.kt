package ar.com.tellavia.leyes

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ErroresDeRedTest : Arranque() {
    @Test
    fun errorDelServidorYSinConexiónTerminanEnElMensajeDeLaApp() {
        // With the cache, a norma's info is kept once read
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // El decreto no tiene texto actualizado: InfoLEG responde 404
        val sinAnexo = abrirNorma("http://servicios.infoleg.gob.ar/infolegInternet/anexos/25000-29999/27112/texact.htm")
        // On a network or server error the law's screen finishes and explains with a toast.
        hastaQue { sinAnexo.takeIf { it.isFinishing } }
        assertEquals("InfoLEG respondió con un error (404). Probá de nuevo más tarde.", ShadowToast.getTextOfLatestToast())

        // Una norma que InfoLEG no tiene: su recuadro de error
        val inexistente = abrirNorma("infoleg:1")
        hastaQue { inexistente.takeIf { it.isFinishing } }
        assertEquals("Error: No se encontró la norma solicitada. (id: 1)", ShadowToast.getTextOfLatestToast())

        val (principal, formulario) = abrirFormulario()
        // The form is opened while infoleg still answers. After stop, requests fail to connect.
        infoleg.stop()
        // Reset, so an earlier toast isn't taken for this one.
        ShadowToast.reset()
        val norma = abrirNorma("infoleg:638")
        hastaQue { norma.takeIf { it.isFinishing } }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Error de red: "))

        ShadowToast.reset()
        elegirTipo(formulario, TipoNorma.LEY)
        formulario.bindings.numero.setText("24240")
        formulario.bindings.buscar.performClick()
        // A direct search reports its error with a toast, not on a results screen.
        assertTrue(hastaQue { ShadowToast.getTextOfLatestToast() }.startsWith("Error de red: "))

        // Una búsqueda por texto muestra el error en la pantalla de resultados
        formulario.bindings.numero.setText("")
        elegirTipo(formulario, TipoNorma.CUALQUIER_TIPO)
        formulario.bindings.texto.setText("consumidor")
        formulario.bindings.buscar.performClick()
        val resultados = Robolectric.buildActivity(ResultadosActivity::class.java, shadowOf(principal).nextStartedActivity).setup().get()
        val mensaje = hastaQue { resultados.binding.mensaje.takeIf { it.visibility == View.VISIBLE } }
        // The results screen shows the connection exception's message as it is.
        assertTrue(mensaje.text.toString(), mensaje.text.startsWith("Failed to connect to "))

        // InfoLEG corta la respuesta a mitad del cuerpo: la info de una norma, el texto de otra
        // cuya info ya está guardada, y una búsqueda directa
        cuerpoCortado().use {
            for (uri in listOf("infoleg:638", "infoleg:27112")) {
                ShadowToast.reset()
                val cortada = abrirNorma(uri)
                hastaQue { cortada.takeIf { it.isFinishing } }
                // 100000 bytes are announced but only a few arrive before the socket closes.
                assertEquals("Error de red: unexpected end of stream", ShadowToast.getTextOfLatestToast())
            }
            ShadowToast.reset()
            formulario.bindings.texto.setText("")
            elegirTipo(formulario, TipoNorma.LEY)
            formulario.bindings.numero.setText("24240")
            formulario.bindings.buscar.performClick()
            assertEquals("Error de red: unexpected end of stream", hastaQue { ShadowToast.getTextOfLatestToast() })
        }
    }

    private fun abrirNorma(uri: String) =
        Robolectric.buildActivity(VerNormaActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().get()
}

/**
 * In InfoLEG's place, once the stand-in is stopped: reads each request and, after [antes], answers
 * with headers and only the start of the body, as a connection dropped midway leaves it.
 */
internal fun cuerpoCortado(antes: () -> Unit = {}) =
    ServerSocket(80, 50, InetAddress.getByName("servicios.infoleg.gob.ar")).also { servidor ->
        thread(isDaemon = true) {
            while (true) {
                // Closing the server socket makes accept throw, which ends the thread.
                val conexión = try { servidor.accept() } catch (e: IOException) { break }
                // runCatching keeps one failed connection, such as a client that hung up, from
                // ending the loop.
                runCatching { conexión.use { socket ->
                    val pedido = socket.getInputStream().bufferedReader(Charsets.ISO_8859_1)
                    // Headers end at the first empty line.
                    val cabeceras = generateSequence { pedido.readLine()?.takeIf(String::isNotEmpty) }.toList()
                    // Discards the request body by its Content-Length, or nothing when there is
                    // none, before answering.
                    pedido.skip(cabeceras.firstNotNullOfOrNull { Regex("(?i)content-length: *(\\d+)").matchEntire(it) }
                        ?.groupValues?.get(1)?.toLong() ?: 0)
                    antes()
                    // The header promises 100000 bytes, but only the 12 of "<html><body>" are
                    // sent. use then closes the socket midway through the body.
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\n<html><body>".toByteArray())
                } }
            }
        }
    }
