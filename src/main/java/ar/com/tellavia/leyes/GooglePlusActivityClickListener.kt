/*
 * Handles the banner's two buttons: kind 0 launches interactive Google sign-in, and any other kind
 * hides the banner and saves the don't-ask preference.
 */
package ar.com.tellavia.leyes

import android.view.View

class GooglePlusActivityClickListener(
    private val activity: GooglePlusActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.signIn.launch(activity.signInClient!!)
            else -> {
                activity.dejarDePedirRegistración()
                activity.prefs.edit().putBoolean(GooglePlusActivity.SP_NO_PEDIR_REGISTRACIÓN, true).apply()
            }
        }
    }
}
