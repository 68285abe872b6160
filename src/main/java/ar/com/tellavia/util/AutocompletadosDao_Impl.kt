/*
 * Room's implementation of AutocompletadosDao, with one insertion adapter and one shared delete
 * statement, both prepared on construction. Each call runs inside a write transaction through
 * CoroutinesRoom. Dates become whole seconds both when stored and for the cutoff, so the
 * comparison uses one unit.
 */
package ar.com.tellavia.util

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.Date
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
class AutocompletadosDao_Impl(
  private val __db: RoomDatabase,
) : AutocompletadosDao() {
  private val __insertionAdapterOfAutocompletado: EntityInsertionAdapter<Autocompletado>

  private val __preparedStmtOfBorrarAnterioresA: SharedSQLiteStatement

  init {
    this.__insertionAdapterOfAutocompletado = object : EntityInsertionAdapter<Autocompletado>(__db) {
      override fun createQuery(): String {
        // nullif turns an _id of 0 into NULL, so SQLite assigns a new id; OR REPLACE first drops
        // any row with the same key, since key is unique.
        return "INSERT OR REPLACE INTO `Autocompletado` (`_id`,`item`,`key`,`fecha`,`tag`) VALUES (nullif(?, 0),?,?,?,?)"
      }

      override fun bind(statement: SupportSQLiteStatement, entity: Autocompletado) {
        statement.bindLong(1, entity._id)
        statement.bindString(2, entity.item)
        statement.bindString(3, entity.key)
        // fecha is stored in whole seconds, like Acceso.ultUso.
        val _tmp: Long = entity.fecha.getTime() / 1000
        statement.bindLong(4, _tmp)
        statement.bindString(5, entity.tag)
      }
    }
    this.__preparedStmtOfBorrarAnterioresA = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String {
        return "delete from Autocompletado where fecha < ?"
      }
    }
  }

  override suspend fun insertar(autocompletado: Autocompletado) {
    // The true flag marks the block as a transaction, so it runs on Room's transaction executor.
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      override fun call() {
        __db.beginTransaction()
        try {
          __insertionAdapterOfAutocompletado.insert(autocompletado)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  override suspend fun borrarAnterioresA(fecha: Date) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfBorrarAnterioresA.acquire()
        var _argIndex: Int = 1
        // Truncated to seconds like the stored values: a cutoff of 10,999 ms becomes 10, so a row
        // at 9 is deleted and one at 10 is kept.
        val _tmp: Long = fecha.getTime() / 1000
        _stmt.bindLong(_argIndex, _tmp)
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          // The statement goes back to the shared pool even if the delete throws.
          __preparedStmtOfBorrarAnterioresA.release(_stmt)
        }
      }
    })
  }
}
