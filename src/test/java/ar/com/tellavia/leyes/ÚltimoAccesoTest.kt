/*
 * Checks that opening a norma marks its search-result row with an "Último acceso: " line. Both
 * rows start unmarked, and after the main looper runs only the opened norma's row shows the line.
 * The line still shows on a results list built after procesoNuevo().
 */
package ar.com.tellavia.leyes

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ÚltimoAccesoTest : DatosPersonales() {
    /**
     * Searches for the text "codigo nacion" with any type and -1 for both numeric criteria.
     * visible() attaches the window so that isShown can become true.
     */
    private fun resultados(): RecyclerView = Robolectric.buildActivity(ResultadosActivity::class.java,
        Intent(contexto, ResultadosActivity::class.java).putExtra("ar.com.tellavia.búsqueda",
            BúsquedaConParámetros(TipoNorma.CUALQUIER_TIPO, -1, -1, null, "codigo nacion", null, null)))
        .setup().visible().get().findViewById(R.id.recycler)!!

    /** The "last opened" line of [idNorma]'s row, once the row shows. */
    private fun últimoAcceso(lista: RecyclerView, idNorma: Int): TextView {
        var fila: ResultadosAdapter.ViewHolder? = null
        esperarQue {
            // Only attached children are scanned, so this stays false until a row bound to idNorma
            // is laid out.
            fila = (0 until lista.childCount).map { lista.getChildViewHolder(lista.getChildAt(it)) }
                .filterIsInstance<ResultadosAdapter.ViewHolder>().find { it.resultado.idNorma == idNorma }
            fila != null
        }
        return fila!!.bindings.ultimoAcceso
    }

    @Test
    fun abrirUnaNormaQuedaRegistradoYLaListaLoMuestra() {
        val lista = resultados()
        assertFalse(últimoAcceso(lista, 235975).isShown)
        assertFalse(últimoAcceso(lista, 18200).isShown)

        verNorma(235975)
        // Advances the main looper's clock by ten seconds, so delayed main-thread work runs before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        esperarQue { últimoAcceso(lista, 235975).isShown }
        assertTrue(últimoAcceso(lista, 235975).text.startsWith("Último acceso: "))
        assertFalse(últimoAcceso(lista, 18200).isShown)

        procesoNuevo()
        // A second activity, so the line cannot come from the first list's rows.
        val otraLista = resultados()
        esperarQue { últimoAcceso(otraLista, 235975).isShown }
        assertFalse(últimoAcceso(otraLista, 18200).isShown)
    }
}
