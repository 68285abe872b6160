package ar.com.tellavia.leyes

import android.content.Intent
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LeyesArgentinasActivityTest : Arranque() {
    @Test
    fun arrancaConLaBarraYLasTresPestañas() {
        val contexto = RuntimeEnvironment.getApplication()
        assertTrue(contexto is Aplicacion)
        val intent = contexto.packageManager.getLaunchIntentForPackage(contexto.packageName)!!
        assertEquals(LeyesArgentinasActivity::class.java.name, intent.component!!.className)
        val actividad = Robolectric.buildActivity(LeyesArgentinasActivity::class.java, intent).setup().get()
        assertTrue(actividad.findViewById<android.view.View>(R.id.toolbar)!!.isShown)
        val pestañas = actividad.findViewById<TabLayout>(R.id.tabLayout)!!
        assertEquals(listOf("Favoritos", "Normas", "Materias"),
            (0 until pestañas.tabCount).map { pestañas.getTabAt(it)!!.text.toString() })
    }
}
