package ar.com.tellavia.util

import android.app.Activity
import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.webkit.WebView
import android.webkit.WebViewClient

// El WebView debe seguir vivo hasta que su adaptador llegue al PrintManager.
private var webViewImpresión: WebView? = null

/**
 * Imprime [html] como documento [name]: lo carga en un WebView aparte y, una vez cargado, lo pasa
 * al servicio de impresión.
 */
fun Activity.printHtml(name: String, html: String) {
    val webView = WebView(this)
    webView.webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String?) {
            val printManager = getSystemService(Context.PRINT_SERVICE) as PrintManager
            printManager.print(name, view.createPrintDocumentAdapter(name), PrintAttributes.Builder().build())
            // The reference is dropped once the adapter reaches the print manager. A second print
            // replaces it, so only the latest WebView is held.
            webViewImpresión = null
        }
    }
    // Base en los assets, para que el texto encuentre su hoja de estilos.
    webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null)
    webViewImpresión = webView
}
