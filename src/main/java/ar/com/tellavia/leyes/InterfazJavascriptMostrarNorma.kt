/*
 * Opens another norm from the viewer, titled with the given part, with the optional text type
 * resolved by name.
 */
package ar.com.tellavia.leyes

class InterfazJavascriptMostrarNorma(
    val activity: VerNormaActivity,
    val idNorma: Int,
    val parte: String?,
    val tipo: String?
) : Runnable {

    override fun run() {
        // With no part the title is null, not the current title alone.
        val título = if (parte != null) "$parte - ${activity.título}" else null
        val tipoTexto = if (tipo != null) TipoTexto.dame(tipo) else null
        activity.startActivity(Resultado.intentParaMostrar(idNorma, título, tipoTexto))
    }
}
