/*
 * Room queries for Autocompletado: delete the entries older than a date, and insert one, replacing
 * any row with the same unique key.
 */
package ar.com.tellavia.util

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.Date

@Dao
abstract class AutocompletadosDao {
    @Query("delete from Autocompletado where fecha < :fecha")
    abstract suspend fun borrarAnterioresA(fecha: Date)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertar(autocompletado: Autocompletado)
}
