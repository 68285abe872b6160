/*
 * Tells each registered callback that norma idNorma was used.
 */
package ar.com.tellavia.leyes

suspend fun RegistroDeÚltimoAcceso.notificarUso(idNorma: Int) {
    callbacks.forEach { it.usoNorma(idNorma) }
}
