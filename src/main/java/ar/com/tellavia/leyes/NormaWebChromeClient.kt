/*
 * Hides the viewer's progress bar once loading passes 60 percent, before the page fully completes.
 */
package ar.com.tellavia.leyes

import android.webkit.WebChromeClient
import android.webkit.WebView

class NormaWebChromeClient(val activity: VerNormaActivity) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        if (newProgress > 60) {
            activity.binding.progressBar.hide()
        }
    }
}
