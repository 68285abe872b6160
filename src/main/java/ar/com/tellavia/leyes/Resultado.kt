/*
 * Resultado is one search hit, compared field by field over all six properties; its companion
 * builds the VIEW Intent that opens a norma, optionally at a given text file or fragment.
 */
package ar.com.tellavia.leyes

import android.content.Intent
import android.net.Uri
import android.util.Log
import java.util.Date

class Resultado(
    val idNorma: Int,
    val norma: Norma,
    val tema: String?,
    val título: String?,
    val comienzo: String?,
    val fechaPublicación: Date?
) {
    companion object {
        fun intentParaMostrar(idNorma: Int, título: String?, nombreArchivo: TipoTexto? = null, fragmento: String? = null): Intent {
            // Id 123 yields the opaque URI infoleg:123; the id is the scheme-specific part and
            // there is no fragment.
            val uri = Uri.fromParts("infoleg", idNorma.toString(), null)
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                if (título != null)
                    putExtra("ar.com.tellavia.leyes.título", título)
                if (nombreArchivo != null)
                    putExtra("ar.com.tellavia.leyes.archivo", nombreArchivo.archivo)
                if (fragmento != null)
                    putExtra("ar.com.tellavia.leyes.parte", fragmento)
                // Without MULTIPLE_TASK, a NEW_DOCUMENT intent reuses an existing task for the
                // same intent; adding it when a file or fragment is given forces a new task each
                // time.
                addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                if (nombreArchivo != null || fragmento != null)
                    addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            }
            // Skips building the log text unless the leyes tag allows DEBUG.
            if (Log.isLoggable("leyes", Log.DEBUG))
                Log.d("leyes", "intent creado: $intent")
            return intent
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Resultado) return false

        if (idNorma != other.idNorma) return false
        if (norma != other.norma) return false
        if (tema != other.tema) return false
        if (título != other.título) return false
        if (comienzo != other.comienzo) return false
        if (fechaPublicación != other.fechaPublicación) return false

        return true
    }

    /**
     * Uses the same fields as equals, nulls counting as 0, so equal results get equal hashes.
     */
    override fun hashCode(): Int {
        var result = idNorma
        result = 31 * result + norma.hashCode()
        result = 31 * result + (tema?.hashCode() ?: 0)
        result = 31 * result + (título?.hashCode() ?: 0)
        result = 31 * result + (comienzo?.hashCode() ?: 0)
        result = 31 * result + (fechaPublicación?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Resultado(idNorma=$idNorma, norma=$norma, tema=$tema, título=$título, comienzo=$comienzo, fechaPublicación=$fechaPublicación)"
    }
}
