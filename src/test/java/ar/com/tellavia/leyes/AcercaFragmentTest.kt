/*
 * Robolectric test of the about screen, opened from the toolbar menu. It checks the version text,
 * that the bug-report button opens an https link, and that the rating button opens the store page
 * and sets calif_cuando_preguntar to -1. It also checks that a toast appears when no app can open
 * the link.
 */
package ar.com.tellavia.leyes

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AcercaFragmentTest : Arranque() {
    @Test
    fun muestraLaVersiónYSusBotonesAbrenElEnlaceYLaCalificación() {
        val contexto = RuntimeEnvironment.getApplication()
        val actividad = Robolectric.buildActivity(LeyesArgentinasActivity::class.java,
            contexto.packageManager.getLaunchIntentForPackage(contexto.packageName)).setup().get()
        esperar()
        // Opens the about fragment through its menu item, then idles the main looper so the
        // fragment's transaction runs.
        actividad.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.acerca, 0)
        esperar()
        val vista = (actividad.supportFragmentManager.findFragmentByTag("acerca") as AcercaFragment).requireView()
        assertEquals("Versión: " + contexto.packageManager.getPackageInfo(contexto.packageName, 0).versionName,
            vista.findViewById<TextView>(R.id.nro_version)!!.text.toString())

        vista.findViewById<View>(R.id.mensaje_bug)!!.performClick()
        val enlace = shadowOf(actividad).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, enlace.action)
        assertEquals("https", enlace.data!!.scheme)
        vista.findViewById<View>(R.id.googleplay)!!.performClick()
        assertEquals("market://details?id=ar.com.tellavia.leyes", shadowOf(actividad).nextStartedActivity.dataString)
        // The default of 0 differs from the expected -1, so an unset preference fails the check.
        assertEquals(-1L, PreferenceManager.getDefaultSharedPreferences(contexto).getLong("calif_cuando_preguntar", 0))

        // From here on, startActivity throws when no activity resolves, and the fragment is
        // expected to show falta_app_para_link instead.
        shadowOf(contexto).checkActivities(true)
        vista.findViewById<View>(R.id.mensaje_bug)!!.performClick()
        assertEquals(contexto.getString(R.string.falta_app_para_link), ShadowToast.getTextOfLatestToast())
    }
}
