/*
 * Emits the last-use date of norma idNorma, querying the DAO only when the shared cache lacks it,
 * under acceso's lock.
 */
package ar.com.tellavia.leyes

import androidx.lifecycle.LiveDataScope
import java.util.Date

suspend fun LiveDataScope<Date?>.emitirUltimoUso(
    acceso: RegistroDeÚltimoAcceso,
    idNorma: Int
) {
    emit(
        synchronized(acceso) {
            RegistroDeÚltimoAcceso.cache.getOrPut(idNorma) {
                acceso.db.dameAccesosDao().dameÚltimoUso(idNorma)
            }
        }
    )
}
