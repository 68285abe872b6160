/*
 * Keeps when each norma was last opened, both in the database's Acceso table and in a process-wide
 * cache keyed by norma id, and tells registered callbacks of each new use. dameInstancia gives one
 * instance per process; cachearÚltimoUso loads many ids into the cache with one query, and
 * registrarUso stores a row dated now, updates the cache and only then calls notificarUso.
 */
package ar.com.tellavia.leyes

import android.content.Context
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Registra cuándo se abrió cada norma por última vez (tabla Acceso) y avisa a quien se registre.
 */
class RegistroDeÚltimoAcceso private constructor(val db: PersonalizacionDatabase) {
    interface Callback {
        fun usoNorma(idNorma: Int)
    }

    /**
     * A copy-on-write list, so callbacks can register or unregister from any thread while the list
     * is being iterated, without a ConcurrentModificationException.
     */
    val callbacks = CopyOnWriteArrayList<Callback>()

    fun registerCallback(callback: Callback) {
        callbacks.add(callback)
    }

    fun unregisterCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    /** Trae de una vez los últimos usos de [ids] al caché. */
    suspend fun cachearÚltimoUso(ids: ArrayList<Int>) {
        val accesos = db.dameAccesosDao().dameÚltimosUsos(ids)
        synchronized(this) {
            accesos.forEach { cache[it.idNorma] = it.ultUso }
        }
    }

    suspend fun registrarUso(idNorma: Int, norma: Norma) {
        val acceso = Acceso(idNorma, Date(), norma.tipo, norma.número, norma.año, norma.dependencia)
        registrarUsoEnDao(db.dameAccesosDao(), acceso)
        synchronized(this) {
            cache[idNorma] = acceso.ultUso
        }
        notificarUso(idNorma)
    }

    companion object {
        /**
         * Held by the companion, not by the instance; the writes in this class lock on the single
         * instance that dameInstancia hands out.
         */
        val cache = HashMap<Int, Date?>()

        private var instancia: RegistroDeÚltimoAcceso? = null

        @Synchronized
        fun dameInstancia(context: Context): RegistroDeÚltimoAcceso {
            // Synchronized, so two threads can't build two instances; only the application context
            // is passed on, so the singleton keeps no Activity alive.
            return instancia ?: RegistroDeÚltimoAcceso(
                PersonalizacionDatabase.dameInstancia(context.applicationContext)
            ).also { instancia = it }
        }
    }
}
