/*
 * Robolectric test that opens the settings screen from the main menu and then checks two
 * preferences. Switching preferir_actualizado changes which file of a law the viewer loads. A
 * theme chosen from the list dialog becomes the AppCompat night mode, and it is applied again when
 * the application's onCreate runs. The night mode is static and process-wide, so @After resets it
 * to follow the system for the tests that run after this one.
 */
package ar.com.tellavia.leyes

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.preference.ListPreference
import androidx.preference.SwitchPreferenceCompat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PreferenciasTest : Arranque() {
    @After
    fun temaDelSistema() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun elTextoOriginalSePuedePreferirYElTemaQuedaAlReiniciar() {
        val contexto = RuntimeEnvironment.getApplication()
        val principal = Robolectric.buildActivity(LeyesArgentinasActivity::class.java,
            contexto.packageManager.getLaunchIntentForPackage(contexto.packageName)).setup().get()
        esperar()
        // The prefs menu action must start Preferencias; that intent is then built into a running
        // activity so its fragment can be used.
        principal.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.prefs, 0)
        val intent = shadowOf(principal).nextStartedActivity
        assertEquals(Preferencias::class.java.name, intent.component!!.className)
        val fragmento = Robolectric.buildActivity(Preferencias::class.java, intent).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<PreferenciasFragment>().single()

        // After the switch is toggled, the viewer must load the original norma.htm instead of the
        // updated text.
        fragmento.findPreference<SwitchPreferenceCompat>("preferir_actualizado")!!.performClick()
        val ley = Robolectric.buildActivity(VerNormaActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("infoleg:18200"))).setup()
        val web = shadowOf(ley.get().binding.webView as WebView)
        // The law loads asynchronously, so the test steps the main looper every 20 ms for up to 15
        // seconds until the WebView has data.
        val límite = System.currentTimeMillis() + 15000
        while (web.lastLoadDataWithBaseURL == null && System.currentTimeMillis() < límite) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("http://servicios.infoleg.gob.ar/infolegInternet/anexos/15000-19999/18200/norma.htm", web.lastLoadDataWithBaseURL!!.baseUrl)
        ley.pause().stop().destroy()

        fragmento.findPreference<ListPreference>("theme")!!.performClick()
        esperar()
        val lista = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Item 2 of the theme list must map to MODE_NIGHT_YES.
        lista.performItemClick(lista.getChildAt(2), 2, 2)
        esperar()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Resets the mode and reruns the application's onCreate, as on a restart: the saved theme
        // must be read and applied again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        (contexto as Aplicacion).onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
