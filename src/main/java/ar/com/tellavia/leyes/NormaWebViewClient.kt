/*
 * Hooks the norm WebView. It keeps the back callback enabled only while the page has history,
 * jumps once to a pending anchor after each load, and hands followed links to an external app,
 * leaving them to the WebView when none can open them.
 */
package ar.com.tellavia.leyes

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import org.json.JSONObject

class NormaWebViewClient(val activity: VerNormaActivity) : WebViewClient() {

    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
        // Re-checked on each history change, so back steps within the page until no history is
        // left.
        activity.backCallback?.isEnabled = view.canGoBack()
    }

    override fun onPageFinished(view: WebView, url: String) {
        val irAParte = activity.irAParte
        if (irAParte != null) {
            // El ancla va como literal de JavaScript escapado.
            activity.binding.webView.loadUrl("javascript:location.replace(" + JSONObject.quote("#$irAParte") + ")")
            // Cleared after use so later page loads do not jump again.
            activity.irAParte = null
        }
    }

    /** Abre el enlace fuera de la aplicación. */
    fun shouldOverrideUrlLoading(uri: Uri): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        // The package name lets the browser reuse one window for this app's links.
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, activity.packageName)
        return try {
            activity.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            // Returning false lets the WebView load the link itself.
            false
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return shouldOverrideUrlLoading(request.url)
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, urlStr: String): Boolean {
        return shouldOverrideUrlLoading(Uri.parse(urlStr))
    }
}
