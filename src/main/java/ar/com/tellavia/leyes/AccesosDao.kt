/*
 * Room queries on the Acceso table: the last-use date of one norma, the rows for a list of ids in
 * one query, and an insert where a row that clashes on a unique key replaces the old one.
 */
package ar.com.tellavia.leyes

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.Date

/**
 * The list and registration calls are suspending; dameÚltimoUso returns directly.
 */
@Dao
abstract class AccesosDao {
    @Query("select ultUso from Acceso where idNorma = :idNorma")
    abstract fun dameÚltimoUso(idNorma: Int): Date?

    @Query("select * from Acceso where idNorma in (:ids)")
    abstract suspend fun dameÚltimosUsos(ids: ArrayList<Int>): ArrayList<Acceso>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun registrarUso(acceso: Acceso)
}
