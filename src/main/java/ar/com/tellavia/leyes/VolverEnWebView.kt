/*
 * Back-press handler that moves the viewer's WebView one page back.
 */
package ar.com.tellavia.leyes

import androidx.activity.OnBackPressedCallback

internal class VolverEnWebView(val activity: VerNormaActivity) : (OnBackPressedCallback) -> Unit {

    override fun invoke(callback: OnBackPressedCallback) {
        activity.binding.webView.goBack()
    }
}
