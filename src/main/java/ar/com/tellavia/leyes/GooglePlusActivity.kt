/*
 * Links Google sign-in to syncing the user's favourites with one file in the hidden Drive app-data
 * folder, and keeps the options menu and a registration banner matched to the signed-in account.
 * onCreate first tries a silent sign-in; the signIn launcher is the interactive route. Both paths
 * end in handleSignInResult, which stores the account in the view model, builds the Drive client
 * and starts a sync. sincronizarFavoritos limits how often a sync runs. sincronizarFavoritosReal
 * compares the cloud file's "version" property with the local version and modified flag in
 * preferences, then uploads through subirFavoritos or asks the user which side to keep.
 */
package ar.com.tellavia.leyes

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import ar.com.tellavia.leyes.databinding.RegistrateBinding
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.InputStreamContent
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.Firebase
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

abstract class GooglePlusActivity : AppCompatActivity() {
    companion object {
        /**
         * Shared by every instance of the activity. It holds the time of the last sync attempt,
         * used for a three-minute limit. Starting at 0 makes the first time check pass.
         */
        var últimaSincronizaciónFavoritos: Long = 0

        private const val TAG = "leyes-nube"
        const val SP_NO_PEDIR_REGISTRACIÓN = "no_pedir_registración"
        /**
         * Cleared here after each successful upload or download. While it is true,
         * sincronizarFavoritos skips the time limit.
         */
        const val SP_FAVS_MODIFICADOS = "favs_modificados"
        const val SP_VERSIÓN_FAVS = "versión_favs"
    }

    val viewModel by viewModels<PortadaViewModel>()

    /**
     * Set to true when sign-in yields no account or the user signs out.
     */
    val seDebePedirRegistración = MutableStateFlow(false)

    /**
     * Stays null when Play Services is missing, because onCreate returns before assigning it.
     */
    var signInClient: GoogleSignInClient? = null

    /**
     * Assigned only in handleSignInResult for a non-null account. sincronizarFavoritos returns
     * early when no account is stored.
     */
    lateinit var googleDriveService: Drive

    /**
     * Root view of the registration banner, kept so it can be hidden, or moved to another parent.
     */
    var registrate: ConstraintLayout? = null

    /**
     * Saved by onCreateOptionsMenu so the account observer can swap items. It is null until the
     * menu exists.
     */
    var menu: Menu? = null

    val prefs: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(this)
    }

    /**
     * Reached from the silent sign-in in onCreate and from the signIn launcher, where a failed or
     * cancelled attempt arrives as null.
     */
    fun handleSignInResult(account: GoogleSignInAccount?) {
        viewModel.cuentaGoogle.value = account
        // Kept in the view model, so a recreated activity does not repeat the silent sign-in.
        viewModel.yaTratamosDeHacerLogin = true
        if (account == null) {
            seDebePedirRegistración.value = true
            return
        }

        Firebase.crashlytics.setCustomKey(
            "granted_scopes",
            HashSet(account.grantedScopes).toString()
        )

        // Asks only for the Drive app-data scope, the same scope onCreate requests from the
        // sign-in client.
        val credential: GoogleAccountCredential = GoogleAccountCredential
            .usingOAuth2(this, listOf("https://www.googleapis.com/auth/drive.appdata"))
        credential.setSelectedAccount(
            account.account
        )
        val rawService: Drive = Drive.Builder(
            NetHttpTransport(), GsonFactory(), credential
        )
            .setApplicationName("LeyArgentina")
            .build()
        googleDriveService = rawService

        // Runs on GlobalScope, so the sync is not tied to this activity. Passing true means a
        // version conflict opens the choice dialog, though the three-minute limit still applies.
        GlobalScope.launch {
            sincronizarFavoritos(true)
            Firebase.analytics.logEvent("login", null)
        }
    }

    class GoogleSignInContract : ActivityResultContract<GoogleSignInClient, Task<GoogleSignInAccount>>() {
        override fun createIntent(context: Context, input: GoogleSignInClient): Intent {
            return input.signInIntent
        }

        /**
         * Rebuilds a sign-in Task from the result extras. A present account counts as success
         * whatever status came with it. A missing intent, or a missing account, becomes a failed
         * Task carrying the status, or an internal error when no status is given.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Task<GoogleSignInAccount> {
            val result = if (intent == null) {
                GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR)
            } else {
                val result = intent.getParcelableExtra<Status>("googleSignInStatus")
                val theAccount: GoogleSignInAccount? = intent.getParcelableExtra("googleSignInAccount")
                if (theAccount != null) {
                    GoogleSignInResult(theAccount, Status.RESULT_SUCCESS)
                } else {
                    GoogleSignInResult(null, result ?: Status.RESULT_INTERNAL_ERROR)
                }
            }
            val status = result.status
            // A success status with no account still becomes an exception, so callers never get a
            // successful Task holding null.
            return if (status.isSuccess) result.signInAccount?.run { Tasks.forResult(this) }
                ?: Tasks.forException(ApiExceptionUtil.fromStatus(status))
            else
                Tasks.forException(ApiExceptionUtil.fromStatus(status))
        }
    }

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the activity starts.
     */
    val signIn = registerForActivityResult(GoogleSignInContract()) { handleSignInResult(if (it.isSuccessful) it.result else null) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only SERVICE_MISSING stops setup. Other availability codes still create the client and
        // try a silent sign-in.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SERVICE_MISSING) {
            Log.i(TAG, "No hay Play Services!")
            return
        }
        signInClient = GoogleSignIn.getClient(
            this, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestScopes(
                Scope("https://www.googleapis.com/auth/drive.appdata")
            ).build()
        )

        // Runs on every account change. Signing in hides the banner and shows "Cerrar sesión";
        // signing out restores "Acceder". The findItem checks stop duplicates.
        viewModel.cuentaGoogle.observe(this) { account ->
            Log.i("leyes", "xxx cuenta: $account")
            if (account != null) {
                dejarDePedirRegistración()
                menu?.removeItem(R.id.acceder)
                if (menu?.findItem(R.id.cerrar_sesion) == null)
                    menu?.add(0, R.id.cerrar_sesion, Menu.CATEGORY_SECONDARY, "Cerrar sesión")
            } else {
                menu?.removeItem(R.id.cerrar_sesion)
                if (menu?.findItem(R.id.acceder) == null)
                    menu?.add(0, R.id.acceder, Menu.CATEGORY_SECONDARY, "Acceder")
            }
        }

        // Set by handleSignInResult, so the silent sign-in runs once per view model, not once per
        // activity instance.
        if (viewModel.yaTratamosDeHacerLogin) {
            return
        }

        viewModel.viewModelScope.launch {
            // The client call runs on IO. The returned Task is awaited back on the view model's
            // dispatcher, where handleSignInResult can touch views.
            val silentSignIn = withContext(Dispatchers.IO) { signInClient!!.silentSignIn() }
            val account: GoogleSignInAccount? = try {
                silentSignIn.await()
            } catch (e: ApiException) {
                val statusCode = e.statusCode
                // DEVELOPER_ERROR points to a configuration problem, so it goes to Crashlytics.
                // Other codes, such as sign-in required, are only logged. Both lead to a null
                // account.
                if (statusCode == CommonStatusCodes.DEVELOPER_ERROR) {
                    Firebase.crashlytics.recordException(e)
                } else {
                    Log.i(TAG, "login: ${GoogleSignInStatusCodes.getStatusCodeString(statusCode)}")
                }
                null
            }
            handleSignInResult(account)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        this.menu = menu
        // Repeats the observer's swap, because the account can arrive before the menu exists, and
        // the observer then finds menu null.
        if (viewModel.cuentaGoogle.value != null) {
            this.menu?.removeItem(R.id.acceder)
            if (this.menu?.findItem(R.id.cerrar_sesion) == null)
                this.menu?.add(0, R.id.cerrar_sesion, Menu.CATEGORY_SECONDARY, "Cerrar sesión")
        } else {
            this.menu?.removeItem(R.id.cerrar_sesion)
            if (this.menu?.findItem(R.id.acceder) == null)
                this.menu?.add(0, R.id.acceder, Menu.CATEGORY_SECONDARY, "Acceder")
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.acceder -> {
                // Removing the opt-out lets pedirRegistración show the banner again.
                prefs.edit().remove(SP_NO_PEDIR_REGISTRACIÓN).apply()
                // Without Play Services there is no client to sign in with.
                signInClient?.let { signIn.launch(it) }
                true
            }
            R.id.cerrar_sesion -> {
                // The sign-out Task is not awaited. The account is cleared at once, so the
                // observer switches the menu back to "Acceder".
                signInClient!!.signOut()
                viewModel.cuentaGoogle.value = null
                seDebePedirRegistración.value = true
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private suspend fun sincronizarFavoritos(manual: Boolean) {
        if (signInClient == null) return
        if (viewModel.cuentaGoogle.value == null) return
        // Example: if the flag is false and the last attempt was 2 minutes ago, 120000 < 180000
        // and the sync is skipped. At 4 minutes it proceeds, and a true flag always proceeds.
        if (!prefs.getBoolean(SP_FAVS_MODIFICADOS, false) &&
                System.currentTimeMillis() - últimaSincronizaciónFavoritos < 3 * 60 * 1000
        )
            return

        try {
            // Stamped before the real sync, so a failed attempt also starts the three-minute wait.
            últimaSincronizaciónFavoritos = System.currentTimeMillis()
            sincronizarFavoritosReal(manual)
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation still propagates; other errors
            // are only logged and reported.
            if (e is CancellationException) {
                throw e
            }
            Log.e(TAG, "Error sincronizando favoritos", e)
            Firebase.crashlytics.recordException(e)
        }
    }

    suspend fun sincronizarFavoritosReal(manual: Boolean) {
        var idEnLaNube: String? = null
        // Lists the app-data folder and takes the file named Credentials.FAVS_FILENAME. Its id
        // goes to idEnLaNube, and its "version" property becomes the cloud version. No file, or no
        // property, yields 0 and a null id.
        val versiónEnLaNube: Int = withContext(Dispatchers.IO) {
            val files =
                    googleDriveService.files().list().setSpaces("appDataFolder").setFields("files(id,name,properties)").execute()
            val version = files.files.find { it.name == Credentials.FAVS_FILENAME }
            idEnLaNube = version?.id
            version?.properties?.get("version")?.toInt() ?: 0
        }
        // A cloud version of -1 ends the sync without changes.
        if (versiónEnLaNube == -1) return
        val versiónLocal: Int = prefs.getInt(SP_VERSIÓN_FAVS, 0)
        val modificadosLocal: Boolean = prefs.getBoolean(SP_FAVS_MODIFICADOS, false)

        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(
                TAG, "favs, local=" + versiónLocal +
                        (if (modificadosLocal) " (modificados)" else "") + " y " +
                        "en la nube " + versiónEnLaNube
            )
        }

        // Example: cloud 3, local 3, not modified means nothing to do.
        if (versiónEnLaNube == versiónLocal && !modificadosLocal) {
            Log.i(TAG, "favs en la nube y locales sincronizados")
            return
        }

        // Also reached with equal versions and local changes, for example cloud 3 and local 3
        // modified, which uploads as version 4. Cloud 0 uploads whatever the local version is.
        if (versiónEnLaNube == 0 || versiónLocal == versiónEnLaNube) {
            // en la nube no hay nada o coinciden, subimos local
            withContext(Dispatchers.IO) {
                subirFavoritos(versiónEnLaNube, versiónLocal, idEnLaNube)
            }
            return
        }

        // En las dos hay algo que no concuerda.
        if (!manual) {
            // Versions differ, for example local 2 and cloud 4. An automatic sync leaves both
            // sides untouched; only a manual one asks.
            return
        }

        // A dialog cannot be shown on an activity that is going away.
        if (isDestroyed || isFinishing)
            return

        Log.i(
            TAG, "conflicto favs, local=" + versiónLocal +
                    (if (modificadosLocal) " (modificados)" else "") + " y " +
                    "en la nube " + versiónEnLaNube
        )
        withContext(Dispatchers.Main) {
            // 100 means no choice yet. The positive button stays disabled until a list item sets 0
            // or 1.
            var option = 100
            var botónPositivo: View? = null
            val dialogo = MaterialAlertDialogBuilder(this@GooglePlusActivity)
                .setTitle("Conflicto de favoritos")
                .setPositiveButton(
                    "Sincronizar"
                ) { _, _ ->
                    GlobalScope.launch {
                        // Runs on GlobalScope's default dispatcher, so the upload branch keeps its
                        // blocking network call off the main thread.
                        try {
                            if (option == 0) {
                                withContext(Dispatchers.IO) {
                                    Log.i(
                                        TAG, "bajando favs, local=" + versiónLocal
                                                + " y en la nube " + versiónEnLaNube
                                    )
                                    // AtomicFile keeps the old favourites until finishWrite, and
                                    // failWrite drops a partial download.
                                    val file = Favs.getAtomicFile(this@GooglePlusActivity)
                                    var fos: FileOutputStream? = null
                                    try {
                                        fos = file.startWrite()
                                        val inputStream =
                                            googleDriveService.files()[idEnLaNube]
                                                .executeMediaAsInputStream()
                                        val buffer = ByteArray(1024)
                                        var len: Int
                                        inputStream.use {
                                            while (inputStream.read(buffer).also { len = it } != -1) {
                                                fos.write(buffer, 0, len)
                                            }
                                        }
                                        file.finishWrite(fos)
                                        // The local favourites are now the cloud's version.
                                        prefs.edit {
                                            putInt(SP_VERSIÓN_FAVS, versiónEnLaNube)
                                            putBoolean(SP_FAVS_MODIFICADOS, false)
                                        }
                                        // Only after the file and the preferences are updated is
                                        // RecargarAction invoked on the favourites instance.
                                        RecargarAction(Favs.dameInstancia(this@GooglePlusActivity), this@GooglePlusActivity)()
                                    } catch (e: IOException) {
                                        Log.e(TAG, "escribiendo", e)
                                        Firebase.crashlytics.recordException(e)
                                        if (fos != null) {
                                            file.failWrite(fos)
                                        }
                                    }
                                }
                            } else if (option == 1) {
                                subirFavoritos(versiónEnLaNube, versiónLocal, idEnLaNube)
                            }
                        } catch (e: Exception) {
                            // Errors from either choice are only logged here, not reported to
                            // Crashlytics.
                            Log.e(TAG, "err!", e)
                        }
                    }
                }.setSingleChoiceItems(
                    arrayOf(
                        "Bajar los del servidor descartando los locales",
                        "Subir los locales descartando los del servidor",
                    ), -1, DialogInterface.OnClickListener { _, item ->
                        when (item) {
                            0 -> {
                                option = 0
                                // botónPositivo is assigned just after show(), and a list click
                                // can only come after the dialog is on screen, so it is set by
                                // then.
                                botónPositivo!!.isEnabled = true
                            }
                            1 -> {
                                option = 1
                                botónPositivo!!.isEnabled = true
                            }
                        }
                    }
                ).create()
            // Stops a tap outside the dialog from closing it without a choice.
            dialogo.setCanceledOnTouchOutside(false)
            dialogo.show()
            val positiveButton = dialogo.getButton(AlertDialog.BUTTON_POSITIVE)
            // Enabled again by the single-choice listener once an option is picked.
            positiveButton.isEnabled = false
            botónPositivo = positiveButton
        }
    }

    /**
     * Makes blocking Drive calls, so callers run it on IO or a background dispatcher. The new
     * version is always the local version plus 1; for example, local 2 uploads as 3, whatever the
     * cloud held.
     */
    private fun subirFavoritos(versiónEnLaNube: Int, versiónLocal: Int, idEnLaNube: String?) {
        Log.i(TAG, "subiendo favs, local=" + versiónLocal + " y " +
                "en la nube " + versiónEnLaNube)
        val fileContent = InputStreamContent(
            "application/json", Favs.getAtomicFile(this).openRead()
        )
        // This File is the Drive model's metadata class, not java.io.File.
        val unaDescripción = File().setName(Credentials.FAVS_FILENAME)
        val nuevaVersiónFavs = versiónLocal + 1
        unaDescripción.setProperties(mapOf("version" to nuevaVersiónFavs.toString()))
        // A file already in the cloud is updated, so the folder keeps a single copy.
        (if (idEnLaNube == null) googleDriveService.files()
            .create(unaDescripción.setParents(listOf("appDataFolder")), fileContent)
        else googleDriveService.files().update(idEnLaNube, unaDescripción, fileContent))
            .execute()
        Log.i(TAG, "favs subidos a Google Drive con éxito! Nueva versión: $nuevaVersiónFavs")
        // Written only after execute() returns, so a failed upload leaves the local version and
        // flag unchanged.
        prefs.edit {
            putInt(SP_VERSIÓN_FAVS, nuevaVersiónFavs)
            putBoolean(SP_FAVS_MODIFICADOS, false)
        }
    }

    /**
     * Shows the registration banner at the foot of [parent], unless the user said not to ask or it
     * is already showing there.
     */
    fun pedirRegistración(parent: ViewGroup) {
        if (prefs.getBoolean(SP_NO_PEDIR_REGISTRACIÓN, false)) return
        if (registrate?.parent == parent && registrate?.visibility == View.VISIBLE) return
        (registrate?.parent as? ViewGroup)?.removeView(registrate)
        // Inflated without attaching, then added to parent, so it is placed as the last child.
        val binding = RegistrateBinding.inflate(layoutInflater, parent, false)
        binding.signInButton.setOnClickListener(GooglePlusActivityClickListener(this, 0))
        binding.button.setOnClickListener(GooglePlusActivityClickListener(this, 1))
        parent.addView(binding.root)
        registrate = binding.root
        // Posted so the slide-in runs after layout, when the banner's height is known.
        binding.root.post(RegistrateSlideInRunnable(binding.root, binding))
    }

    /**
     * Slides the banner down by its own height over 200 ms, then hides it. The view stays in its
     * parent, and pedirRegistración can later detach it and show a new banner.
     */
    fun dejarDePedirRegistración() {
        val registrate = registrate ?: return
        registrate.apply {
            // Uses the current height; a banner not yet laid out has height 0 and is hidden in
            // place.
            animate().setInterpolator(AccelerateInterpolator()).translationY(height.toFloat())
                    .withEndAction { visibility = View.GONE }
                    .setDuration(200)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Unlinking in the settings signs the account out; the menu follows on return.
        if (viewModel.cuentaGoogle.value != null && GoogleSignIn.getLastSignedInAccount(this) == null) {
            viewModel.cuentaGoogle.value = null
            invalidateOptionsMenu()
        }
    }

    override fun onPause() {
        // Automatic sync, so a conflict opens no dialog. GlobalScope lets it finish after the
        // activity pauses.
        GlobalScope.launch { sincronizarFavoritos(false) }
        super.onPause()
    }
}
