/*
 * Offers dropdown completions from saved searches kept in the personalization database. The
 * suspend factory builds the adapter on the IO dispatcher and runs a one-time import or a pruning
 * step before returning it. The filter provider turns typed text into a prefix query on a
 * normalized key. The cursor adapter shows column 1, the saved text, in each dropdown row and as
 * the accepted completion. agregar stores new entries with the same key normalization, so later
 * filters can match them.
 */
package ar.com.tellavia.util

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FilterQueryProvider
import android.widget.TextView
import androidx.cursoradapter.widget.CursorAdapter
import androidx.sqlite.db.SimpleSQLiteQuery
import ar.com.tellavia.leyes.PersonalizacionDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class CompletionAdapter(context: Context) : CursorAdapter(context, null, 0) {
    private val db = PersonalizacionDatabase.dameInstancia(context)

    /**
     * Column 1 is item in the filter query's projection, so picking a suggestion inserts the saved
     * text rather than its key.
     */
    override fun convertToString(cursor: Cursor): String {
        return cursor.getString(1)
    }

    override fun bindView(view: View, context: Context, cursor: Cursor) {
        view.findViewById<TextView>(android.R.id.text1)
            ?.text = cursor.getString(1)
    }

    override fun newView(context: Context, cursor: Cursor, parent: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
    }

    /** Guarda [texto] para ofrecerlo en próximas búsquedas. */
    suspend fun agregar(texto: String) {
        // The key removes every run of non-word characters, so "Ley 24.240" becomes "Ley24240",
        // the same form the filter builds from typed text.
        db.dameAutocompletadosDao().insertar(Autocompletado(texto, nonWordPattern.replace(texto, ""), Date()))
    }

    private suspend fun inicializar(context: Context) {
        val dao = db.dameAutocompletadosDao()
        // recuperemos los datos de la base vieja, solo sucederá una vez porque luego la borramos
        val vieja = context.getDatabasePath("completion-history.db")
        // With no old file, entries older than 180 days are deleted; the cutoff is computed in
        // whole seconds and then scaled back to milliseconds.
        if (!vieja.exists()) {
            // no tenemos la base vieja, borremos todas las entradas viejas
            dao.borrarAnterioresA( Date(((System.currentTimeMillis() / 1000)-180*24*60*60) * 1000L) )
        } else {
            // tenemos la base vieja, copiemos y borrémosla
            val base = SQLiteDatabase.openDatabase(vieja.toString(), null, SQLiteDatabase.OPEN_READONLY)
            val cursor = base.rawQuery("select item, `key`, date from busquedas", null)
            cursor.use {
                if (it.moveToFirst()) {
                    do {
                        val item = it.getString(0)
                        val key = it.getString(1)
                        // Old dates are read as seconds and multiplied by 1000 for Date.
                        val date = Date(it.getInt(2) * 1000L)
                        dao.insertar(Autocompletado(item, key, date))
                    } while (it.moveToNext())
                }
            }
            base.close()
            // Deleting the old file sends every later run to the pruning branch.
            SQLiteDatabase.deleteDatabase(vieja)
        }
    }

    companion object {
        /**
         * Callers should build through here, since the constructor alone skips the import and the
         * pruning.
         */
        suspend fun crear(context: Context): CompletionAdapter = withContext(Dispatchers.IO) {
            val adapter = CompletionAdapter(context)
            adapter.inicializar(context)
            adapter
        }
        private val nonWordPattern = Regex("\\W+")
    }

    init {
        // Null, empty or key-less input yields no cursor, so no suggestions are shown.
        mFilterQueryProvider = FilterQueryProvider { constraint ->
            if (constraint == null) return@FilterQueryProvider null
            if (constraint.isEmpty()) return@FilterQueryProvider null
            val key = nonWordPattern.replace(constraint, "")
            if (key.isEmpty()) return@FilterQueryProvider null
            // busca por prefijo de la clave, sin repetir lo que ya está escrito
            val args = arrayOf("$key%", constraint.toString().trim())
            val query = SimpleSQLiteQuery(
                "select _id, item from Autocompletado where key like ? and item <> ? order by item",
                args
            )
            db.openHelper.writableDatabase.query(query)
        }
    }
}
