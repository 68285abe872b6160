/*
 * Shows WebView find-in-page progress as the search bar's status text.
 */
package ar.com.tellavia.leyes

import android.webkit.WebView

class BuscarTextoFindListener(val buscarTexto: VerNormaActivity.BuscarTexto) : WebView.FindListener {

    override fun onFindResultReceived(activeMatchOrdinal: Int, numberOfMatches: Int, isDoneCounting: Boolean) {
        // The ordinal is zero-based, so the first of 5 matches reads "1 / 5"; no matches clears
        // the text.
        buscarTexto.bindingBúsqueda.busquedaStatus.text =
            if (numberOfMatches != 0) "${activeMatchOrdinal + 1} / $numberOfMatches" else null
    }
}
