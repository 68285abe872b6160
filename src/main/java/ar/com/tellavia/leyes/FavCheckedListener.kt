/*
 * Turns a favourite toggle into a favourite entry for the open norm, stores it through Favs and
 * logs the change as an analytics event.
 */
package ar.com.tellavia.leyes

import android.widget.CompoundButton

import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase

class FavCheckedListener(val activity: VerNormaActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        val favs = Favs.dameInstancia(activity)
        val idNorma = activity.idNorma
        val tipoTexto = activity.tipoTexto
        // A null title throws here, so it must be set before the toggle fires.
        val título = activity.título!!
        val infoNorma = activity.cn?.infoNorma
        // Without loaded info the description stays null; otherwise it reads "tema: nombre".
        val descripción = if (infoNorma != null) "${infoNorma.tema}: ${infoNorma.nombre}" else null
        // Only text types other than ORIGINAL and ACTUALIZADO keep their file; those two and null
        // give null.
        val archivo = if (tipoTexto != null && tipoTexto != TipoTexto.ORIGINAL && tipoTexto != TipoTexto.ACTUALIZADO)
            tipoTexto.archivo
        else
            null
        val faveable = Favs.Faveable(idNorma, null, título, descripción, archivo)
        favs.faveá(activity, faveable, isChecked)
        Firebase.analytics.logEvent(if (isChecked) "fav" else "no_fav", activity.parámetrosParaEvento())
    }
}
