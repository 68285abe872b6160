/*
 * Keeps the user's favorite norms and norm parts in a StateFlow and stores them as XML in favs.xml
 * through an AtomicFile. A single instance comes from dameInstancia. Its constructor starts
 * loading in the background and holds a mutex locked until the list is in the flow, so callers of
 * dame wait for it. faveá and move build a new list and hand it to an action object that calls
 * save. save writes the XML on the IO dispatcher, then on the main thread publishes the list, sets
 * a preference flag, notifies backup and rebuilds shortcuts.
 */
package ar.com.tellavia.leyes

import android.app.backup.BackupManager
import android.content.Context
import android.os.Build
import android.util.Log
import android.util.SparseArray
import android.widget.Toast
import androidx.core.util.AtomicFile
import androidx.preference.PreferenceManager
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

class Favs(context: Context) {
    /**
     * Starts empty; read it through dame when the first load may not have finished yet.
     */
    val favs = MutableStateFlow<List<Faveable>>(emptyList())
    /**
     * Created locked, so dame suspends until init unlocks it after the first load.
     */
    private val loading = Mutex(true)

    private val prefs by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    init {
        // Runs on Dispatchers.Default; load itself switches to IO to read the file.
        GlobalScope.launch {
            val load = load(context)
            favs.value = load
            if (load.any { it.resumen.isNullOrEmpty() }) {
                // Child coroutine, so the unlock below does not wait for the summary lookups.
                launch {
                    actualizarResumen(context, load)
                }
            }
            loading.unlock()
        }
    }

    /**
     * Fetches a "tema: nombre" summary for each entry whose resumen is null or empty and writes it
     * into those same Faveable objects. The list is saved only if at least one lookup succeeded.
     */
    private suspend fun actualizarResumen(context: Context, load: List<Faveable>) {
        Log.i("leyes", "Vamos a actualizar el texto que se muestra de los favoritos.")
        val nuevosResúmenes = SparseArray<String>()
        // supervisorScope waits for every lookup and stops one failure from cancelling the others;
        // its handler only logs it, and that entry keeps its old summary.
        supervisorScope {
            for (f in load) {
                val resumen = f.resumen
                if (resumen.isNullOrEmpty()) {
                    launch(CoroutineExceptionHandler { _, e ->
                        Log.e("leyes", "Error cargando infoNorma con idNorma ${f.idNorma}", e)
                    }) {
                        val infoNorma = InfoNorma.dame(f.idNorma, context)
                        // The lookups run in parallel on several threads.
                        synchronized(nuevosResúmenes) {
                            nuevosResúmenes.put(f.idNorma, "${infoNorma.tema}: ${infoNorma.nombre}")
                        }
                    }
                }
            }
        }
        // Becomes true once any entry gets a new summary; if every lookup failed, nothing is
        // saved.
        var sigueteniendoIdNorma = false
        load.forEach { f ->
            val resumen = nuevosResúmenes.get(f.idNorma)
            if (resumen != null) {
                // Changes the objects already in favs.value, so holders of the current list see
                // the text before save publishes its copy.
                f.resumen = resumen
                sigueteniendoIdNorma = true
            }
        }
        if (sigueteniendoIdNorma) {
            save(context, ArrayList(load))
        }
    }

    /**
     * Taking and releasing the mutex waits out the initial load; after the first unlock it returns
     * at once.
     */
    suspend fun dame(): List<Faveable> {
        loading.lock()
        loading.unlock()
        return favs.value
    }

    /** Agrega o quita [faveable] de los favoritos y los guarda. */
    fun faveá(context: Context, faveable: Faveable, agregar: Boolean) {
        GlobalScope.launch(Dispatchers.Main) {
            val actuales = dame()
            // Adding appends at the end without looking for an equal entry. Removing drops only
            // the first entry with the same norm and part, so removing (5, null) from [(5, null),
            // (5, "a1")] leaves [(5, "a1")].
            val newFavs = if (agregar) actuales + faveable else actuales - faveable
            // save publishes newFavs to the flow after writing it.
            FavéAction(this@Favs, context, newFavs)()
        }
    }

    /**
     * newFavs is the whole list in its new order and replaces the stored one as given.
     */
    fun move(context: Context, newFavs: ArrayList<Faveable>) {
        GlobalScope.launch(Dispatchers.Main) {
            MoveAction(this@Favs, context, newFavs)()
        }
    }

    /**
     * Writes <favs> with one <fav> per entry, in list order. id-norma and the título element are
     * always written; archivo, parte and the resumen element only when non-null.
     */
    private fun exportar(outputS: FileOutputStream, favs: List<Faveable>) {
        val serializer = XmlPullParserFactory.newInstance().newSerializer()
        serializer.setOutput(outputS, "UTF-8")
        serializer.startDocument("UTF-8", true)
        serializer.startTag(null, "favs")
        for (fav in favs) {
            serializer.startTag(null, "fav")
            serializer.attribute(null, "id-norma", fav.idNorma.toString())
            val archivo = fav.archivo
            if (archivo != null) serializer.attribute(null, "archivo", archivo)
            val idParte = fav.idParte
            if (idParte != null) serializer.attribute(null, "parte", idParte)
            serializer.startTag(null, "título")
            serializer.text(fav.título)
            serializer.endTag(null, "título")
            val resumen = fav.resumen
            if (resumen != null) {
                serializer.startTag(null, "resumen")
                serializer.text(resumen)
                serializer.endTag(null, "resumen")
            }
            serializer.endTag(null, "fav")
        }
        serializer.endTag(null, "favs")
        serializer.endDocument()
    }

    /**
     * resumen is mutable so actualizarResumen can fill it in place. Only idNorma and idParte
     * decide equality, so título, resumen and archivo do not affect removal from a list.
     */
    class Faveable(val idNorma: Int, val idParte: String?, val título: String, var resumen: String?,
                   val archivo: String?) {
        init {
            // -1 is the value importar holds before reading any id-norma, so it is refused as a
            // norm id.
            require(idNorma != -1)
        }

        /**
         * Entry for a whole norm with an empty title and no summary; tipo is stored as archivo.
         */
        constructor(idNorma: Int, tipo: String?) : this(idNorma, null, "", null, tipo)

        // Two favorites are the same if they point to the same norm and part.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Faveable) return false
            return idNorma == other.idNorma && idParte == other.idParte
        }

        override fun hashCode(): Int {
            // Uses the same two fields as equals; idNorma 7 with no part gives 217.
            return idNorma * 31 + (idParte?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return buildString {
                append("Faveable [idNorma=")
                append(idNorma)
                val parte = idParte
                if (parte != null) {
                    append(", idParte=")
                    append(parte)
                }
                if (archivo != null) {
                    append(", archivo=")
                    append(archivo)
                }
                append(']')
            }
        }
    }

    suspend fun save(context: Context, favs: List<Faveable>) {
        withContext(Dispatchers.IO) {
            val output = getAtomicFile(context)
            var stream: FileOutputStream? = null
            try {
                // finishWrite replaces favs.xml only after the full write, and failWrite discards
                // the partial file, so a failed save leaves the previous list on disk.
                stream = output.startWrite()
                exportar(stream, favs)
                output.finishWrite(stream)
            } catch (e: IOException) {
                if (stream != null) output.failWrite(stream)
                Log.e("leyes", "Error guardando favs.", e)
                Firebase.crashlytics.recordException(e)
            } catch (e: XmlPullParserException) {
                if (stream != null) output.failWrite(stream)
                Log.e("leyes", "Error guardando favs.", e)
                Firebase.crashlytics.recordException(e)
            }
        }
        // Runs whether or not the write succeeded, so the flow and shortcuts show favs even if the
        // file kept the old list.
        withContext(Dispatchers.Main) {
            val editor = prefs.edit()
            editor.putBoolean("favs_modificados", true)
            editor.apply()
            this@Favs.favs.value = favs
            BackupManager(context).dataChanged()
            // Dynamic shortcuts exist from API 25 (N_MR1) on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                AtajoActivity.crearShortcutsDinámicos(context)
            }
        }
    }

    companion object {
        /**
         * Synchronized so concurrent first calls create just one Favs; the application context
         * keeps it from holding an Activity.
         */
        @Synchronized
        fun dameInstancia(context: Context): Favs {
            var instancia = instancia
            if (instancia == null) {
                instancia = Favs(context.applicationContext)
                Companion.instancia = instancia
            }
            return instancia
        }

        private var instancia: Favs? = null

        /**
         * Parses the format exportar writes. mode says whose text is being read (1 título, 3
         * resumen, 0 anything else), and every end tag resets it. For example, <fav id-norma="12"
         * parte="a3"><título>Ley X</título></fav> yields Faveable(12, "a3", "Ley X", "", null). A
         * missing or non-numeric id-norma throws, and load then returns an empty list.
         */
        private fun importar(input: FileInputStream): ArrayList<Faveable> {
            val parser = XmlPullParserFactory.newInstance().newPullParser()
            // Lets the parser detect the encoding if it can, otherwise reads as UTF-8, as exportar
            // writes.
            parser.setInput(input, if (parser.getFeature("http://xmlpull.org/v1/doc/features.html#detect-encoding")) null else "UTF-8")
            val favs = ArrayList<Faveable>()
            var idNorma = -1
            var idParte: String? = null
            var título: String? = null
            var resumen: String? = null
            var archivo: String? = null
            var mode = 0
            while (true) {
                when (parser.next()) {
                    XmlPullParser.START_TAG -> when (parser.name) {
                        "fav" -> {
                            // Clearing título and resumen here keeps one entry from inheriting
                            // another's text.
                            idNorma = parser.getAttributeValue(null, "id-norma").toInt()
                            idParte = parser.getAttributeValue(null, "parte")
                            archivo = parser.getAttributeValue(null, "archivo")
                            título = null
                            resumen = null
                        }
                        "título" -> mode = 1
                        "resumen" -> mode = 3
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "fav") {
                            // A missing summary becomes an empty string, which init then treats as
                            // needing a lookup.
                            val faveable = Faveable(idNorma, idParte, título ?: "", resumen ?: "", archivo)
                            favs.add(faveable)
                        }
                        mode = 0
                    }
                    XmlPullParser.TEXT -> when (mode) {
                        1 -> título = parser.text
                        3 -> resumen = parser.text
                        else -> {}
                    }
                    XmlPullParser.END_DOCUMENT -> run {
                        return favs
                    }
                }
            }
        }

        /**
         * Reads favs.xml on IO and returns its entries; any Exception ends in an empty list rather
         * than reaching the caller.
         */
        suspend fun load(context: Context): List<Faveable> {
            try {
                val favs = withContext(Dispatchers.IO) {
                    val file = File(context.filesDir, "favs.xml")
                    // A missing file takes the quiet branch below: info log only, with no toast
                    // and no crash report.
                    if (!file.exists()) throw FileNotFoundException()

                    val input = getAtomicFile(context).openRead()
                    input.use {
                        importar(it)
                    }
                }
                if (Log.isLoggable("leyes", Log.DEBUG)) Log.d("leyes", "favs: $favs")
                return favs
            } catch (e: Exception) {
                if (e is FileNotFoundException) {
                    Log.i("leyes", "Al leer favs $e, empezamos de cero.")
                } else {
                    Log.e("leyes", "Al leer favs $e, empezamos de cero.", e)
                    // Shown on the main thread: load also runs on background threads, which can't
                    // show a toast.
                    withContext(Dispatchers.Main) {
                        Toast.makeText(context, "Error al leer favoritos. Se empieza de nuevo. ¡Perdón!",
                                Toast.LENGTH_LONG).show()
                    }
                    Firebase.crashlytics.recordException(e)
                }
            }
            return arrayListOf()
        }

        /**
         * load and save share this path, so both use the same AtomicFile backup handling.
         */
        fun getAtomicFile(context: Context): AtomicFile {
            return AtomicFile(File(context.filesDir, "favs.xml"))
        }
    }
}
