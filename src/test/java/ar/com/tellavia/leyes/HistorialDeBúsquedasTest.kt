/*
 * Robolectric tests for the search form's history. The first test covers typed searches that are
 * stored in the Autocompletado table and offered back when the user types a prefix. The second
 * covers a one-time move of an older history database, after which entries older than 180 days are
 * dropped. The third covers the recently used dependencias, shown first in the form's spinner and
 * saved to a file. formulario() opens the main screen on the Normas tab and waits until the
 * fragment is resumed and its text field has an adapter. guardadas() reads the stored items
 * straight from the database, sorted, so the assertions do not depend on insertion order.
 */
package ar.com.tellavia.leyes

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.view.View
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HistorialDeBúsquedasTest : DatosPersonales() {
    /** The main screen's search form (tab "Normas"), once its history is loaded. */
    private fun formulario(): Pair<LeyesArgentinasActivity, BúsquedaFragment> {
        val portada = portada()
        portada.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()
        var formulario: BúsquedaFragment? = null
        esperarQue {
            // The fragment is looked up again on every check, since it exists only after the tab
            // change has been processed.
            formulario = portada.supportFragmentManager.fragments.filterIsInstance<BúsquedaFragment>().firstOrNull()
            formulario?.isResumed == true && formulario?.bindings?.texto?.adapter != null
        }
        return portada to formulario!!
    }

    /**
     * Reads every stored item in alphabetical order; List(c.count) moves the cursor one row per
     * element before reading column 0.
     */
    private fun guardadas(): List<String> = PersonalizacionDatabase.dameInstancia(contexto).openHelper.readableDatabase
        .query("select item from Autocompletado order by item").use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }

    @Test
    fun loBuscadoSeGuardaYSeOfrecePorElPrincipio() {
        val b = formulario().second.bindings
        val texto = b.texto
        texto.setText("defensa del consumidor")
        b.buscar.performClick()
        // The search is saved after the click returns, so the test waits until the row is there.
        esperarQue { guardadas() == listOf("defensa del consumidor") }

        // A prefix with different case must still match; column 1 of the single suggestion row
        // holds the saved text.
        texto.setText("Defensa d")
        esperarQue { texto.adapter.count == 1 }
        assertEquals("defensa del consumidor", (texto.adapter.getItem(0) as Cursor).getString(1))
    }

    @Test
    fun laBaseViejaPasaUnaVezYLoDeMásDe180DíasSeVa() {
        // Builds a database file with the old name and table layout, which the app moves into its
        // own storage on first load.
        val vieja = contexto.getDatabasePath("completion-history.db").apply { parentFile!!.mkdirs() }
        val ahora = System.currentTimeMillis() / 1000
        SQLiteDatabase.openOrCreateDatabase(vieja, null).use { db ->
            db.execSQL("create table busquedas (_id integer primary key, item text, `key` text, date integer)")
            // Dates are in seconds: one row is 1 day old and the other 200 days old, which is past
            // the 180-day cutoff.
            db.execSQL("insert into busquedas (item, `key`, date) values ('codigo penal', 'codigopenal', ?), " +
                "('ley de quiebras', 'leydequiebras', ?)", arrayOf(ahora - 86400, ahora - 200 * 86400))
        }
        formulario()
        // The first load moves both rows, old one included, and deletes the old file.
        assertEquals(listOf("codigo penal", "ley de quiebras"), guardadas())
        assertFalse(vieja.exists())

        // In a new process the 200-day-old row is gone and only the recent one remains.
        procesoNuevo()
        formulario()
        assertEquals(listOf("codigo penal"), guardadas())
    }

    @Test
    fun lasDependenciasSonLasÚltimasCincoPrimeroLaMásNueva() {
        val (portada, formulario) = formulario()
        val b = formulario.bindings
        // Opening the dependencia field gives its spinner an adapter.
        portada.findViewById<View>(R.id.ver_dependencia)!!.performClick()
        esperarQue { b.dependencia.adapter != null }
        // A dependencia picked from the list stays picked after a search: searching again sends it again.
        val elegida = Dependencia.dependencias[2]
        b.texto.setText("ley")
        b.dependencia.setSelection(2)
        // Searching twice shows that the first search does not reset the chosen dependencia.
        val enviadas = List(2) {
            b.buscar.performClick()
            shadowOf(portada).nextStartedActivity.getParcelableExtra<BúsquedaConParámetros>("ar.com.tellavia.búsqueda")!!.dependencia?.id
        }
        assertEquals(listOf(elegida.id, elegida.id), enviadas)
        assertEquals(elegida, b.dependencia.selectedItem)
        // Six different dependencias are used, one more than the history keeps.
        val usadas = Dependencia.dependencias.subList(1, 7)
        for (dependencia in usadas) {
            b.texto.setText("ley")
            // The full list's first entry keeps position 0, the history entries follow it, and the
            // rest of the list is shifted by the history size; adding that size to the index
            // selects the same dependencia.
            b.dependencia.setSelection(Dependencia.dependencias.indexOf(dependencia) + formulario.viewModel.historialDependencias.size)
            b.buscar.performClick()
        }
        // Positions 1 to 5 hold the last five used, newest first.
        assertEquals(usadas.reversed().take(5), (1..5).map { b.dependencia.adapter.getItem(it) })
        // Positions in the history count from the newest, as the list shows it.
        val historial = formulario.viewModel.historialDependencias
        // With six used, the newest (usadas.last) is at index 0 and usadas[1] at index 4;
        // usadas[0] fell out of the history.
        assertEquals(listOf(0, 4), listOf(historial.indexOf(usadas.last().id.toString()), historial.lastIndexOf(usadas[1].id.toString())))
        // With five history entries, dependencias[1] sits at 1 + 5 = 6 in the full part of the
        // list.
        assertEquals(Dependencia.dependencias[1], b.dependencia.adapter.getItem(6))

        // Pausing saves the history to the dependencias file, one id per line, oldest first: the
        // five ids kept, which are usadas without its first entry.
        controlador.pause()
        assertEquals(usadas.drop(1).map { it.id.toString() }, File(contexto.filesDir, "dependencias").readLines())
    }
}
