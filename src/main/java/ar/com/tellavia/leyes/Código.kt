/*
 * Models the legal codes the app can open and starts the screen for each one. Each subclass
 * supplies the Intent to launch, and the base class `mostrar` starts it, optionally with a
 * scale-up animation from the view that was tapped. Included codes build their intent through
 * `Resultado.intentParaMostrar` from a numeric id. The single code that is not included opens a
 * web URL with ACTION_VIEW. The companion list fixes which codes exist and in what order callers
 * get them.
 */
package ar.com.tellavia.leyes

import android.app.Activity
import android.app.ActivityOptions
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

abstract class Código(val título: String) {
    abstract val intent: Intent

    fun mostrar(activity: Activity, sourceView: View? = null) {
        try {
            // With no sourceView, opciones stays null and the activity starts without a launch
            // animation. Otherwise it scales up from the view's full bounds (0, 0, width, height).
            val opciones = sourceView?.let { sourceView ->
                ActivityOptions
                        .makeScaleUpAnimation(sourceView, 0, 0, sourceView.width, sourceView.height)
                        .toBundle()
            }
            activity.startActivity(
                    intent,
                    opciones
            )
        } catch (e: ActivityNotFoundException) {
            // If no installed activity can handle the intent, the user gets a long toast instead
            // of a crash.
            Toast.makeText(activity, R.string.need_pdf_reader_mensaje, Toast.LENGTH_LONG).show()
        }
    }

    override fun toString() = título

    class CódigoIncluído(título: String, val id: Int) : Código(título) {
        /**
         * A getter, so the intent is rebuilt from id and título each time it is read.
         */
        override val intent get() = Resultado.intentParaMostrar(id, título)
    }

    class CódigoNoIncluído : Código("Código Alimentario Argentino") {
        val url = "https://www.argentina.gob.ar/anmat/codigoalimentario"
        override val intent
            get() =
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                }
    }

    companion object {
        /**
         * List order is the order callers iterate over. `CódigoNoIncluído` sits between the
         * included entries, at index 7.
         */
        val códigos = listOf(
                CódigoIncluído("Código Civil y Comercial", 235975),
                CódigoIncluído("Código Penal", 16546),
                CódigoIncluído("Código Procesal Civil y Comercial", 16547),
                CódigoIncluído("Código Procesal Penal Federal", 319681),
                CódigoIncluído("Código Aduanero", 16536),
                CódigoIncluído("Código Aeronáutico", 24963),
                CódigoIncluído("Código de Minería", 43797),
                CódigoNoIncluído(),
                CódigoIncluído("Código de Ética Pública", 55841),
                CódigoIncluído("Código Electoral Nacional", 19442)
        )
    }
}
