/*
 * Robolectric test of a law's info screen. From the viewer's menu it opens VerInfoActivity and
 * checks its fields and the two buttons that list the laws this one modifies and the laws that
 * modify it. It then follows each button to the results screen. A second law that has no text
 * makes the viewer finish and open its info directly; there the no-text notice is visible, and a
 * button with no linked laws is disabled with a label that says so. abrirInfo and vinculadas build
 * each next activity from the intent the previous one started.
 */
package ar.com.tellavia.leyes

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VerInfoActivityTest : Arranque() {
    @Test
    fun laInfoDeUnaNormaYSusDosListasDeVinculadas() {
        val norma = Robolectric.buildActivity(VerNormaActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("infoleg:27112"))).setup().get()
        // The info action needs the loaded content, so the test waits until cn is set.
        hastaQue { norma.cn }
        assertTrue(norma.optionsMenu!!.performIdentifierAction(R.id.menuInfo, 0))
        // The started intent is turned into the info activity here, since Robolectric does not
        // launch it.
        val (info, fragmento) = abrirInfo(shadowOf(norma).nextStartedActivity)
        assertEquals("Decreto 1.798/1994", info.title.toString())
        with(fragmento.bindings) {
            assertEquals("REGLAMENTACION DE LA LEY DE DEFENSA DEL CONSUMIDOR", infoNombre.text.toString())
            assertEquals("DEFENSA DEL CONSUMIDOR", infoTema.text.toString())
            assertEquals("APRUEBASE LA REGLAMENTACION DE LA LEY N 24.240 DE DEFENSA DEL CONSUMIDOR.", infoResumen.text.toString())
            assertEquals(View.GONE, noHayTexto.visibility)
            assertEquals("Esta norma modifica una norma.", botNModificadas.text.toString())
            assertEquals("Esta norma es modificada o complementada por otra.", botNLaModifican.text.toString())
            // The results title is the law's name plus the list's name; the ids are those of the
            // laws listed.
            assertEquals("Decreto 1.798/1994: Modificadas" to listOf(638), vinculadas(info, botNModificadas))
            assertEquals("Decreto 1.798/1994: Modifican" to listOf(345678), vinculadas(info, botNLaModifican))
        }

        // Una norma sin texto abre directamente su info
        val sinTexto = Robolectric.buildActivity(VerNormaActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("infoleg:347001"))).setup().get()
        // takeIf turns the condition into a value, so this waits until the viewer is finishing.
        hastaQue { sinTexto.takeIf { it.isFinishing } }
        val (info2, fragmento2) = abrirInfo(shadowOf(sinTexto).nextStartedActivity)
        with(fragmento2.bindings) {
            assertEquals(View.VISIBLE, noHayTexto.visibility)
            // With no modifying laws the button is disabled and its text says there are none.
            assertFalse(botNLaModifican.isEnabled)
            assertEquals("Esta norma no es complementada ni modificada por ninguna norma.", botNLaModifican.text.toString())
            assertEquals("Disp. 2/2021: Modificadas" to listOf(345678), vinculadas(info2, botNModificadas))
        }
    }

    private fun abrirInfo(intent: Intent): Pair<VerInfoActivity, VerInfoFragment> {
        val info = Robolectric.buildActivity(VerInfoActivity::class.java, intent).setup().get()
        // The info activity must host exactly one fragment, the VerInfoFragment.
        return info to info.supportFragmentManager.fragments.single() as VerInfoFragment
    }

    /** Taps a linked-list button and returns the results screen's title and the ids it lists. */
    private fun vinculadas(info: VerInfoActivity, botón: View): Pair<String, List<Int>> {
        // A disabled button would start nothing, so it must be enabled first.
        assertTrue(botón.isEnabled)
        botón.performClick()
        val resultados = Robolectric.buildActivity(ResultadosActivity::class.java, shadowOf(info).nextStartedActivity).setup().get()
        // The recycler uses a ConcatAdapter whose first part holds the results.
        val adaptador = (resultados.binding.recycler.adapter as ConcatAdapter).adapters[0] as ResultadosAdapter
        // Results arrive asynchronously, so the test waits for at least one item; the !! in the
        // snapshot requires every item to be loaded.
        hastaQue { adaptador.itemCount.takeIf { it > 0 } }
        return resultados.title.toString() to adaptador.snapshot().map { it!!.idNorma }
    }
}
