/*
 * Stores and reads Acceso rows in Room. One insertion adapter is built in init and reused by every
 * registrarUso call, which wraps it in a transaction. dameÚltimoUso is a blocking read of a single
 * ultUso value. dameÚltimosUsos is a suspending bulk read that rebuilds full Acceso objects
 * through the shared Converter.
 */
package ar.com.tellavia.leyes

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.Date
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
class AccesosDao_Impl(
  private val __db: RoomDatabase,
) : AccesosDao() {
  /**
   * One Converter serves both reads and turns stored numbers back into Date, TipoNorma and
   * Dependencia values.
   */
  private val __converter: Converter = Converter()

  private val __insertionAdapterOfAcceso: EntityInsertionAdapter<Acceso>

  init {
    this.__insertionAdapterOfAcceso = object : EntityInsertionAdapter<Acceso>(__db) {
      override fun createQuery(): String {
        // OR REPLACE makes SQLite delete any row that conflicts on a unique key and keep this one,
        // so the insert does not fail on a repeated key.
        return "INSERT OR REPLACE INTO `Acceso` (`idNorma`,`ultUso`,`tipo`,`nro`,`a`,`dependencia`) VALUES (?,?,?,?,?,?)"
      }

      override fun bind(statement: SupportSQLiteStatement, entity: Acceso) {
        statement.bindLong(1, entity.idNorma.toLong())
        // getTime is in milliseconds, so dividing by 1000 stores whole seconds and drops the
        // remainder: 1_700_000_123_456 ms is stored as 1_700_000_123.
        val _tmp: Long = entity.ultUso.getTime() / 1000
        statement.bindLong(2, _tmp)
        statement.bindLong(3, entity.tipo.id.toLong())
        statement.bindLong(4, entity.nro.toLong())
        statement.bindLong(5, entity.a.toLong())
        // Sin dependencia se guarda 0
        val _tmpDependencia: Int? = entity.dependencia?.id ?: 0
        if (_tmpDependencia == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpDependencia.toLong())
        }
      }
    }
  }

  override fun dameÚltimoUso(idNorma: Int): Date? {
    val _sql: String = "select ultUso from Acceso where idNorma = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, idNorma.toLong())
    // This is a blocking read, and Room's check throws if it is called inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Date?
      if (_cursor.moveToFirst()) {
        val _tmp: Long?
        if (_cursor.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _cursor.getLong(0)
        }
        _result = __converter.timestampArDate(_tmp)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  override suspend fun dameÚltimosUsos(ids: ArrayList<Int>): ArrayList<Acceso> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("select * from Acceso where idNorma in (")
    val _inputSize: Int = ids.size
    // One ? is added per id, so 3 ids give in (?,?,?) and are bound in list order; an empty list
    // appends no placeholders.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: Int in ids) {
      _statement.bindLong(_argIndex, _item.toLong())
      _argIndex++
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // Runs without a transaction; the signal lets Room cancel the query when the coroutine is
    // cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<ArrayList<Acceso>> {
      override fun call(): ArrayList<Acceso> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfIdNorma: Int = getColumnIndexOrThrow(_cursor, "idNorma")
          val _cursorIndexOfUltUso: Int = getColumnIndexOrThrow(_cursor, "ultUso")
          val _cursorIndexOfTipo: Int = getColumnIndexOrThrow(_cursor, "tipo")
          val _cursorIndexOfNro: Int = getColumnIndexOrThrow(_cursor, "nro")
          val _cursorIndexOfA: Int = getColumnIndexOrThrow(_cursor, "a")
          val _cursorIndexOfDependencia: Int = getColumnIndexOrThrow(_cursor, "dependencia")
          val _result: ArrayList<Acceso> = ArrayList<Acceso>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item_1: Acceso
            val _tmpIdNorma: Int
            _tmpIdNorma = _cursor.getInt(_cursorIndexOfIdNorma)
            val _tmpUltUso: Date
            val _tmp: Long
            _tmp = _cursor.getLong(_cursorIndexOfUltUso)
            // ultUso and tipo are treated as non-null, so if the converter returns null for
            // either, !! throws and the whole call fails.
            _tmpUltUso = __converter.timestampArDate(_tmp)!!
            val _tmpTipo: TipoNorma
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfTipo)
            _tmpTipo = __converter.idATipoNorma(_tmp_1)!!
            val _tmpNro: Int
            _tmpNro = _cursor.getInt(_cursorIndexOfNro)
            val _tmpA: Int
            _tmpA = _cursor.getInt(_cursorIndexOfA)
            val _tmpDependencia: Dependencia?
            val _tmp_2: Int?
            if (_cursor.isNull(_cursorIndexOfDependencia)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDependencia)
            }
            _tmpDependencia = __converter.idADependencia(_tmp_2)
            _item_1 = Acceso(_tmpIdNorma,_tmpUltUso,_tmpTipo,_tmpNro,_tmpA,_tmpDependencia)
            _result.add(_item_1)
          }
          return _result
        } finally {
          // The cursor and the pooled statement are released even when mapping throws.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  override suspend fun registrarUso(acceso: Acceso) {
    // endTransaction rolls back unless setTransactionSuccessful ran, so the row is committed only
    // when the insert returns without error.
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      override fun call() {
        __db.beginTransaction()
        try {
          __insertionAdapterOfAcceso.insert(acceso)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }
}
