/*
 * Robolectric tests for the launch screen. The launcher intent must open LeyesArgentinasActivity
 * inside the Aplicacion application class, and on a phone the screen shows a toolbar and three
 * tabs. On a sw600dp screen the tab bar is absent and the Códigos list moves into a toolbar
 * submenu. Both tests pick entries from Código.códigos: one entry opens the law viewer through an
 * infoleg: URI and another opens an ACTION_VIEW for a web address. esperar() from Arranque follows
 * each step that queues work.
 */
package ar.com.tellavia.leyes

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class LeyesArgentinasActivityTest : Arranque() {
    @Test
    fun arrancaConLaBarraYLasTresPestañas() {
        val contexto = RuntimeEnvironment.getApplication()
        assertTrue(contexto is Aplicacion)
        val intent = contexto.packageManager.getLaunchIntentForPackage(contexto.packageName)!!
        assertEquals(LeyesArgentinasActivity::class.java.name, intent.component!!.className)
        val actividad = Robolectric.buildActivity(LeyesArgentinasActivity::class.java, intent).setup().visible().get()
        esperar()
        assertTrue(actividad.findViewById<android.view.View>(R.id.toolbar)!!.isShown)
        val pestañas = actividad.findViewById<TabLayout>(R.id.tabLayout)!!
        assertEquals(listOf("Favoritos", "Normas", "Materias"),
            (0 until pestañas.tabCount).map { pestañas.getTabAt(it)!!.text.toString() })
        // With no favourites stored, the first tab shows the empty-state text.
        assertEquals(contexto.getString(R.string.sin_favoritos), actividad.findViewById<TextView>(R.id.empty)!!.text.toString())
        assertTrue(actividad.findViewById<View>(R.id.empty)!!.isShown)

        pestañas.getTabAt(1)!!.select()
        esperar()
        assertTrue(actividad.findViewById<View>(R.id.buscar)!!.isShown)

        pestañas.getTabAt(2)!!.select()
        esperar()
        // The Materias fragment's root view is the RecyclerView itself, with one row per entry of
        // Código.códigos.
        val códigos = actividad.supportFragmentManager.fragments.filterIsInstance<CódigosFragment>().single().requireView() as RecyclerView
        assertEquals(Código.códigos.size, códigos.adapter!!.itemCount)
        códigos.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val ley = shadowOf(actividad).nextStartedActivity
        // The intent carries only a data URI; the package manager must resolve it to
        // VerNormaActivity.
        assertEquals(Uri.parse("infoleg:235975"), ley.data)
        assertEquals(VerNormaActivity::class.java.name, contexto.packageManager.resolveActivity(ley, 0)!!.activityInfo.name)
        // Row 7 leaves the app instead, with an ACTION_VIEW on an https address.
        códigos.findViewHolderForAdapterPosition(7)!!.itemView.performClick()
        val web = shadowOf(actividad).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("https://www.argentina.gob.ar/anmat/codigoalimentario", web.dataString)
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun enTabletaLosCódigosVanAlMenú() {
        val contexto = RuntimeEnvironment.getApplication()
        val actividad = Robolectric.buildActivity(LeyesArgentinasActivity::class.java,
            contexto.packageManager.getLaunchIntentForPackage(contexto.packageName)).setup().get()
        esperar()
        // The sw600dp layout has no tab bar.
        assertNull(actividad.findViewById(R.id.tabLayout))
        val menú = actividad.findViewById<Toolbar>(R.id.toolbar)!!.menu
        // Finds the toolbar item titled Códigos and checks that its submenu lists every code's
        // título in order; choosing item 1 opens that law.
        val códigos = (0 until menú.size()).map { menú.getItem(it) }.single { it.title == "Códigos" }.subMenu as MenuBuilder
        assertEquals(Código.códigos.map { it.título }, (0 until códigos.size()).map { códigos.getItem(it).title.toString() })
        códigos.performItemAction(códigos.getItem(1), 0)
        assertEquals(Uri.parse("infoleg:16546"), shadowOf(actividad).nextStartedActivity.data)
    }
}
