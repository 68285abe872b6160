/*
 * Drives the norm-viewing screen from the view model's norm state while the activity is at least
 * started. Each emitted state takes one branch. A norm without text passes its info to
 * VerInfoActivity and closes the screen. A loaded norm updates the activity's fields, title,
 * checkbox, web view, analytics and, if the menu exists, the text-type option. An error is
 * reported and closes the screen, and the empty initial state shows the progress bar.
 * collectNormas must run in a coroutine, because repeatOnLifecycle suspends until destruction and
 * restarts collection on each start.
 */
package ar.com.tellavia.leyes

import android.content.Intent
import android.content.res.Configuration
import android.os.Parcelable
import android.util.Log
import android.widget.CheckBox
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.webkit.WebViewFeature
import ar.com.tellavia.leyes.BúsquedaKt.informarError
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.Firebase
import java.util.Locale

class VerNormaActivityStartedCollector(private val activity: VerNormaActivity) {
  
  suspend fun collectNormas() {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
      
      activity.viewModel.normaLeída.collect { norma ->
        when (norma) {
          is NormaSinTexto -> {
            // A norm with no info still closes the screen, without opening anything.
            norma.infoNorma?.let { infoNorma ->
              Intent().apply {
                setClass(activity, VerInfoActivity::class.java)
                // The cast selects the Parcelable overload of putExtra.
                putExtra("ar.com.tellavia.leyes.infoNorma", infoNorma as Parcelable)
              }.also { activity.startActivity(it) }
            }
            activity.finish()
          }
          
          is NormaLeída -> {
            val dato = norma.dato
            
            activity.cn = dato
            
            // Only the first loaded norm sets the title and enables the checkbox. Later loads of
            // the same screen, such as another text type, keep both.
            if (activity.título == null) {
              activity.título = dato.infoNorma.norma.toString()
              activity.window.decorView
                .findViewById<CheckBox>(R.id.checkbox)
                ?.apply { isEnabled = true }
            }
            
            // Cleared first so that text types other than original or updated show no subtitle.
            // For example, a LEY in its updated text gets "actualizada".
            activity.subtítulo = null
            if (dato.tipoTexto == TipoTexto.ORIGINAL || dato.tipoTexto == TipoTexto.ACTUALIZADO) {
              // se agrupa según el id del tipo de norma
              activity.subtítulo = when (dato.infoNorma.norma.tipo) {
                // These types take the feminine form, DECRETO the masculine; every other type
                // shows the text type name.
                TipoNorma.LEY, TipoNorma.RES, TipoNorma.DISP, TipoNorma.PROVIDENCIA ->
                  if (dato.tipoTexto == TipoTexto.ACTUALIZADO)
                    "actualizada"
                  else
                    "original"
                
                TipoNorma.DECRETO ->
                  if (dato.tipoTexto == TipoTexto.ACTUALIZADO)
                    "actualizado"
                  else
                    "original"
                
                else ->
                  "texto ${dato.tipoTexto.toString().lowercase(Locale.getDefault())}"
              }
            }
            // título is non-null here, because the branch above fills it when it is missing.
            activity.ponerTítulo(activity.título!!, activity.subtítulo)
            activity.contentLoaderListener?.setInfoNorma(dato.infoNorma)
            activity.binding.webView.apply {
              with(dato) {
                // The base URL is built from the id and text type, so relative references in the
                // HTML resolve against it.
                val URI = InfoLEGUtils.armarURL(activity.idNorma, tipoTexto)
                // In night mode, when the WebView cannot force dark, the stylesheet name in the
                // HTML is swapped for the night variant.
                loadDataWithBaseURL(
                  URI, when {
                    (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES && !WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK) ->
                      texto.replace("estilo.css", "estilo-night.css")
                    
                    else -> texto
                  }, "text/html", "UTF-8", URI
                )
                
              }
            }
            
            with(Firebase.analytics) {
              logEvent(FirebaseAnalytics.Event.VIEW_ITEM, activity.parámetrosParaEvento())
            }
            
            // Skipped while the options menu has not been created.
            if (activity.optionsMenu != null) {
              activity.crearOpciónDeCambiarTipoTexto()
            }
          }
          
          is ErrorAlLeerNorma -> {
            // When informarError returns false, the error also gets a toast and a Crashlytics
            // report carrying the norm and id.
            if (!informarError(activity, norma.e)) {
              Toast.makeText(activity, norma.e.localizedMessage, Toast.LENGTH_SHORT).show()
              Firebase.crashlytics.apply {
                norma.infoNorma?.let { log("Doc: ${it.norma}") }
                log("idNorma: ${activity.idNorma}")
                recordException(norma.e)
              }
            }
            // In both cases the failure is logged and the screen is closed.
            Log.e("leyes", "Falló carga de ${norma.infoNorma} ( con id ${activity.idNorma})", norma.e)
            activity.finish()
          }
          
          is NingunaNorma ->
            activity.binding.progressBar
              .show()
        }
      }
    }
  }
}
