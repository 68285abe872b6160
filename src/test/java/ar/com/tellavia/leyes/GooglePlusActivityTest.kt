/*
 * Robolectric tests for the Google sign-in parts of the main screen: the registration notice and
 * its two buttons, signing in from the menu, unlinking from the settings screen, the contract that
 * reads the sign-in result, and what happens when Play services are missing. Each test builds the
 * screen with portada() and waits with esperar or esperarQue, helpers inherited from
 * DatosPersonales. A sign-in is answered by passing receiveResult an Intent that carries the same
 * extras the sign-in hub returns, so no real account or service takes part. The @Before step
 * clears the static sync time and the stored account, so state left by one test does not reach the
 * next.
 */
package ar.com.tellavia.leyes

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import androidx.preference.Preference
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.Storage
import com.google.android.gms.common.api.Scope
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GooglePlusActivityTest : DatosPersonales() {
    @Before
    fun sinSincronizarNiCuenta() {
        // The timestamp is static on GooglePlusActivity, so it outlives each activity and would
        // carry over between tests; the last test asserts it is still 0.
        GooglePlusActivity.últimaSincronizaciónFavoritos = 0
        // Drops any account saved in Storage by an earlier test, so every test starts signed out.
        Storage.getInstance(contexto).clear()
    }

    @Test
    fun elAvisoDeRegistraciónYSusDosBotones() {
        var portada = portada()
        // The notice shows up only after work on the looper, so the test waits for it before
        // clicking inside it.
        esperarQue { portada.registrate?.isShown == true }
        (portada.registrate!!.findViewById<ViewGroup>(R.id.signInButton)!!).getChildAt(0).performClick()
        val pedido = shadowOf(portada).nextStartedActivityForResult
        assertTrue(pedido.intent.component!!.className.endsWith("SignInHubActivity"))
        // Answers that pending request the way the hub does on success: RESULT_OK plus the account
        // under googleSignInAccount; the view model must then expose an equal account.
        shadowOf(portada).receiveResult(pedido.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", GoogleSignInAccount.createDefault()))
        assertEquals(GoogleSignInAccount.createDefault(), portada.viewModel.cuentaGoogle.value)

        // A fresh screen shows the notice again, because registration has not been declined yet.
        controlador.pause().stop().destroy()
        portada = portada()
        esperarQue { portada.registrate?.isShown == true }
        // The other button declines: the notice must become GONE and SP_NO_PEDIR_REGISTRACIÓN must
        // be saved as true.
        portada.registrate!!.findViewById<View>(R.id.button)!!.performClick()
        esperarQue { portada.registrate?.visibility == View.GONE }
        assertTrue(portada.prefs.getBoolean(GooglePlusActivity.SP_NO_PEDIR_REGISTRACIÓN, false))
        controlador.pause().stop().destroy()
        // With that flag saved, a new screen never creates the notice at all, so registrate stays
        // null.
        portada = portada()
        esperar()
        assertNull(portada.registrate)
    }

    @Test
    fun desvincularEnLosAjustesCierraLaSesiónEnLaPortada() {
        portada()
        esperarQue { controlador.get().registrate?.isShown == true }
        // After a rotation, signing in from the menu.
        val portada = controlador.recreate().get()
        shadowOf(portada).clickMenuItem(R.id.acceder)
        val cuenta = GoogleSignInAccount.createDefault()
        // What Google's sign-in screen keeps before it answers.
        Storage.getInstance(contexto).saveDefaultGoogleSignInAccount(cuenta, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestScopes(Scope("https://www.googleapis.com/auth/drive.appdata")).build())
        shadowOf(portada).receiveResult(shadowOf(portada).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", cuenta))
        esperar()
        // Once signed in, the menu offers Cerrar sesión.
        assertEquals("Cerrar sesión", shadowOf(portada).optionsMenu.findItem(R.id.cerrar_sesion)?.title)

        // The main screen is only paused and stopped, not destroyed, so on restart it must notice
        // the sign-out made on another screen.
        controlador.pause().stop()
        val ajustes = Robolectric.buildActivity(Preferencias::class.java).setup().get()
        val fragmento = ajustes.supportFragmentManager.fragments.filterIsInstance<PreferenciasFragment>().single()
        // What SignInHelper reports once Google's service finds the account (there's no such service here).
        fragmento.onConnected()
        // Unlinking in the settings must sign out, so the resumed main screen drops Cerrar sesión
        // and offers Acceder again.
        fragmento.findPreference<Preference>("desvincular_google")!!.performClick()
        ajustes.finish()
        controlador.restart().resume()
        esperar()
        assertNull(shadowOf(portada).optionsMenu.findItem(R.id.cerrar_sesion))
        assertEquals("Acceder", shadowOf(portada).optionsMenu.findItem(R.id.acceder)?.title)
    }

    @Test
    fun elContratoLeeElResultadoDelIngreso() {
        // parseResult maps RESULT_OK with an account to a result, a cancel status to an
        // ApiException with that status code, and a null intent to INTERNAL_ERROR.
        val contrato = GooglePlusActivity.GoogleSignInContract()
        val cuenta = GoogleSignInAccount.createDefault()
        assertEquals(cuenta, contrato.parseResult(Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", cuenta)).result)
        val cancelado = contrato.parseResult(Activity.RESULT_CANCELED,
            Intent().putExtra("googleSignInStatus", Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED))).exception as ApiException
        assertEquals(GoogleSignInStatusCodes.SIGN_IN_CANCELLED, cancelado.statusCode)
        assertEquals(CommonStatusCodes.INTERNAL_ERROR, (contrato.parseResult(Activity.RESULT_CANCELED, null).exception as ApiException).statusCode)
    }

    @Test
    fun sinPlayServicesNoSeSincroniza() {
        // The Play Store is there and Play services are not: isGooglePlayServicesAvailable says SERVICE_MISSING.
        shadowOf(contexto.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.vending" })
        // Favourites are marked modified, so a sync would be due if Play services could be used;
        // the sync time staying 0 shows none ran.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(contexto).edit()
            .putBoolean(GooglePlusActivity.SP_FAVS_MODIFICADOS, true).commit()
        val portada = portada()
        // The pause and the wait let any work set off by the lifecycle finish before the checks.
        controlador.pause()
        esperar()
        // Without Play services no sign-in client is built and the registration notice is not
        // requested.
        assertNull(portada.signInClient)
        // "Acceder" is still in the menu: with nothing to sign in with, it does nothing.
        assertTrue(shadowOf(portada).clickMenuItem(R.id.acceder))
        assertNull(shadowOf(portada).nextStartedActivityForResult)
        assertFalse(portada.seDebePedirRegistración.value)
        assertEquals(0L, GooglePlusActivity.últimaSincronizaciónFavoritos)
    }
}
