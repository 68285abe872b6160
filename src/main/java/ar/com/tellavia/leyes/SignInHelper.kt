package ar.com.tellavia.leyes

import android.app.Activity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.Scope

/**
 * The Google account as the settings see it: [Callbacks.onConnected] once a signed-in account is
 * found, and [desvincular] unlinks it (revokes the app's access and signs out), then
 * [Callbacks.onRevoked]. Without Play services nothing is reported.
 */
class SignInHelper(private val activity: Activity, private val callbacks: Callbacks) {
    interface Callbacks {
        fun onConnected()
        fun onRevoked()
    }

    /**
     * Only SERVICE_MISSING leaves the client null. Any other status still builds one, which asks
     * for the drive.appdata scope along with the default sign-in.
     */
    private val signInClient = if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SERVICE_MISSING) null
    else GoogleSignIn.getClient(
        activity, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestScopes(
            Scope("https://www.googleapis.com/auth/drive.appdata")
        ).build()
    )

    init {
        // Only a success is handled, so onConnected is never called without a signed-in account.
        // The listener is tied to the activity.
        signInClient?.silentSignIn()?.addOnSuccessListener(activity) { callbacks.onConnected() }
    }

    fun desvincular() {
        val client = signInClient ?: return
        // Sign-out and onRevoked wait for the revoke to succeed. A failed revoke changes nothing
        // and reports nothing.
        client.revokeAccess().addOnSuccessListener(activity) {
            client.signOut()
            callbacks.onRevoked()
        }
    }
}
