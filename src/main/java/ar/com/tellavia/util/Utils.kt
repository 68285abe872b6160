package ar.com.tellavia.util

import android.content.Context
import android.net.ConnectivityManager
import androidx.core.text.HtmlCompat

object Utils {
    /** Cambia las entidades HTML (&aacute;, &quot;, &#233;...) por sus caracteres. */
    @JvmStatic
    fun sacarEntidadesHTML(s: String): String =
        HtmlCompat.fromHtml(s, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

    /**
     * ¿Hay conexión a Internet? Con [sinCosto], sólo si la conexión no es medida, para lo que se
     * baja sin que el usuario lo pida.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun hayInternetParaTodos(context: Context, sinCosto: Boolean): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or one that is not connected, counts as no Internet.
        if (cm.activeNetworkInfo?.isConnected != true) return false
        // Without sinCosto, any connection counts.
        return !sinCosto || !cm.isActiveNetworkMetered
    }
}
