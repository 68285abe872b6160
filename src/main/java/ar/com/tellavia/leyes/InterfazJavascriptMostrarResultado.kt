/*
 * Opens the first result of a norm lookup and passes along the part to jump to, or shows a long
 * toast when nothing matched.
 */
package ar.com.tellavia.leyes

import android.widget.Toast

class InterfazJavascriptMostrarResultado(
    val res: List<Resultado>,
    val activity: VerNormaActivity,
    val parte: String?,
    val tipo: TipoNorma?,
    val nro: Int
) : Runnable {

    override fun run() {
        if (res.isNotEmpty()) {
            // Only the first result is used; any others are ignored.
            val resultado = res[0]
            val título = resultado.norma.toString()
            activity.startActivity(Resultado.intentParaMostrar(resultado.idNorma, título, null, parte))
        } else {
            Toast.makeText(activity, "\u00a1No encuentro $tipo  $nro!", Toast.LENGTH_LONG).show()
        }
    }
}
