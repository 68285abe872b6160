/*
 * Robolectric tests of the launcher shortcuts built from favourites: dynamic shortcuts follow the
 * first three favourites, the create-shortcut request picks a favourite through AtajoActivity, and
 * an open norma can be pinned.
 */
package ar.com.tellavia.leyes

import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AtajosTest : DatosPersonales() {
    private val atajos get() = contexto.getSystemService(ShortcutManager::class.java)!!

    @Test
    fun losPrimerosFavoritosSonAtajosQueSeRehacenAlCambiar() {
        // Four favourites, but only the first three are expected as dynamic shortcuts; each id is
        // its title in lower case with a hyphen for the space, so "Ley 24.240" becomes ley-24.240,
        // whose intent opens infoleg:638.
        favoritos(638 to "Ley 24.240", 16546 to "Código Penal", 235975 to "Código Civil", 18200 to "Ley 19.550")
        portada()
        esperarQue { atajos.dynamicShortcuts.size == 3 }
        assertEquals(setOf("ley-24.240", "código-penal", "código-civil"), atajos.dynamicShortcuts.map { it.id }.toSet())
        assertEquals(Uri.parse("infoleg:638"), atajos.dynamicShortcuts.single { it.id == "ley-24.240" }.intent!!.data)

        // After the norma's checkbox is clicked, 638 must leave the shortcuts and the fourth
        // favourite must come in.
        verNorma(638).window.decorView.findViewById<CheckBox>(R.id.checkbox)!!.performClick()
        esperarQue { atajos.dynamicShortcuts.map { it.id }.toSet() == setOf("código-penal", "código-civil", "ley-19.550") }
    }

    @Test
    fun elPedidoDeAtajoEligeUnFavorito() {
        favoritos(638 to "Ley 24.240", 16546 to "Código Penal")
        val pedido = Intent(Intent.ACTION_CREATE_SHORTCUT).setPackage(contexto.packageName)
        assertEquals(AtajoActivity::class.java.name, pedido.resolveActivity(contexto.packageManager).className)
        val atajo = Robolectric.buildActivity(AtajoActivity::class.java, pedido).setup().visible().get()
        val lista = atajo.findViewById<RecyclerView>(R.id.lista)!!
        // Waits for both items and for row 1 to be laid out, since a row not yet bound has no
        // holder to click.
        esperarQue { lista.adapter!!.itemCount == 2 && lista.findViewHolderForAdapterPosition(1) != null }
        val fila = lista.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(View.GONE, fila.findViewById<View>(R.id.handle)!!.visibility)
        fila.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(atajo).resultCode)
        val resultado = shadowOf(atajo).resultIntent
        assertEquals("Código Penal", resultado.getStringExtra(Intent.EXTRA_SHORTCUT_NAME))
        @Suppress("DEPRECATION")
        assertEquals(Uri.parse("infoleg:16546"), resultado.getParcelableExtra<Intent>(Intent.EXTRA_SHORTCUT_INTENT)!!.data)
    }

    @Test
    fun unaNormaAbiertaSeAnclaComoAtajo() {
        val ver = verNorma(638)
        shadowOf(ver).clickMenuItem(R.id.createShortcut)
        // Exactly one pinned shortcut, with the same id and intent that a favourite of that norma
        // gets.
        val anclado = atajos.pinnedShortcuts.single()
        assertEquals("ley-24.240", anclado.id)
        assertEquals(Uri.parse("infoleg:638"), anclado.intent!!.data)
    }
}
