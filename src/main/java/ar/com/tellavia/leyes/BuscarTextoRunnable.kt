package ar.com.tellavia.leyes

import android.view.View

import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.google.firebase.Firebase

/**
 * Tarea diferida de dos clases: con [kind] 0 registra la búsqueda en el texto; con otro valor
 * restaura el fondo de una vista de favoritos.
 */
class BuscarTextoRunnable(val target: Any, val kind: Int, val arg: Any) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // target and arg must match kind, or these casts throw ClassCastException.
                val buscarTexto = target as VerNormaActivity.BuscarTexto
                val texto = arg as String
                Firebase.analytics.logEvent("busca_en_texto") {
                    param("texto", texto)
                }
                buscarTexto.logRunnable = null
            }
            else -> {
                // Any nonzero kind needs a View target and an ItemTouchCallback arg.
                val view = target as View
                val callback = arg as FavoritosFragment.ItemTouchCallback
                view.background = callback.oldBackground
            }
        }
    }
}
