/*
 * Keeps a local SQLite cache of law data: table norma holds one metadata row per idnorma, and
 * table contenido holds gzip-compressed, Java-serialized ContenidoNorma blobs keyed by idnorma and
 * archivo. dameInstancia opens the database once through abrirBase, which creates or migrates the
 * schema, and then shares that single CacheDB. Readers return null both when a row is missing and
 * when it is more than three days old or incomplete while a connection is reported, so a null
 * result tells the caller to fetch again. Writers stamp times in seconds, which is what those
 * freshness checks read.
 */
package ar.com.tellavia.leyes

import android.content.ContentValues
import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import androidx.core.app.ActivityCompat

import ar.com.tellavia.util.Utils

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.Date
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Wraps an open database handle; context is used for connectivity checks and resources, and
 * dameInstancia passes the application context here.
 */
@Suppress("FunctionName", "CrashlyticsLogMigration")
class CacheDB(val db: SQLiteDatabase, private val context: Context) {
    fun cacheDao() = this

    /**
     * Delegates with the stored non-null context, so the staleness and connectivity checks of
     * dameInfoNorma always run.
     */
    fun infoNormaPorId(normaId: Int) = dameInfoNorma(context, normaId)

    fun guardarInfoNorma(info: InfoNorma) = guardá(info)

    fun dameContenidoNorma(context: Context?, normaId: Int, tipoTexto: TipoTexto): ContenidoNorma? {
        // Reads the row for this norma and text kind; columns 0, 1 and 2 are texto, version and
        // fecha_datos.
        db.query(
            "contenido",
            arrayOf("texto", "version", "fecha_datos"),
            "idnorma=$normaId and archivo='${tipoTexto.archivo}'",
            null,
            null,
            null,
            null,
        ).use { cursor ->
            // Sin fila o sin texto guardado: no está en el caché
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                if (Log.isLoggable(
                        LOG_TAG,
                        Log.DEBUG
                    )
                ) Log.d(
                    LOG_TAG,
                    "Parece que el contenido $tipoTexto de la norma con id $normaId no está en el caché."
                )
                return null
            }
            // With a null context the freshness checks are skipped, so any readable cached blob is
            // returned, however old.
            if (context != null) {
                // Only version 3 counts as current, the value guardáContenidoNorma writes; a null
                // version is old too.
                val textoViejo = cursor.isNull(1) || cursor.getInt(1) != 3
                // fecha_datos is in seconds, hence the factor 1000: a row stamped 1,000,000 s
                // becomes 1,000,000,000 ms and is stale once the clock passes 1,259,200,000 ms,
                // three days later.
                val datos_viejos =
                    cursor.getLong(2) * 1000 < System.currentTimeMillis() - CACHE_REFRESH_TIME_MS
                // Old content is still served when Utils.hayInternetParaTodos(context, true) is
                // false; null is returned only when that check is true, so the caller downloads
                // again.
                if ((textoViejo || datos_viejos) && Utils.hayInternetParaTodos(context, true)) {
                    if (Log.isLoggable(
                            LOG_TAG,
                            Log.DEBUG
                        )
                    ) Log.d(
                        LOG_TAG,
                        "El contenido de la norma con id $normaId del caché es viejo (${cursor.getInt(1)} ${Date(cursor.getLong(2) * 1000)}) y estamos conectados, lo bajamos de nuevo."
                    )
                    return null
                }
            }
            val blob = cursor.getBlob(0)
            if (Log.isLoggable(
                    LOG_TAG,
                    Log.DEBUG
                )
            ) Log.d(LOG_TAG, "Recuperando del caché el contenido de la norma con id $normaId.")
            var ois: ObjectInputStream? = null
            try {
                // Reverses guardáContenidoNorma: gunzip, then Java deserialization; any failure,
                // including a corrupt blob or a ClassCastException, is logged, recorded and turned
                // into null.
                ois = ObjectInputStream(GZIPInputStream(ByteArrayInputStream(blob)))
                return ois.readObject() as ContenidoNorma
            } catch (ex: Exception) {
                Log.e(LOG_TAG, "Error descomprimiendo texto de norma $normaId", ex)
                Firebase.crashlytics.recordException(ex)
                return null
            } finally {
                // ois stays null if the constructor threw, so only an opened stream is closed;
                // close errors are ignored because the result is already decided.
                if (ois != null) {
                    try {
                        ois.close()
                    } catch (ex: Exception) {
                        /* nada que hacer */
                    }
                }
            }
        }
    }

    /**
     * Builds an InfoNorma from the norma row, or returns null when the row is missing, stale with
     * a connection, incomplete while connected, untyped, or has no text; callers treat null as a
     * reason to fetch. Column indexes below follow this projection.
     */
    fun dameInfoNorma(context: Context, normaId: Int): InfoNorma? {
        db.query(
            "norma",
            arrayOf(
                "hayTextoCompleto",
                "hayTextoActualizado",
                "resumen",
                "tema",
                "nombre",
                "cantidadModificadas",
                "cantidadQueLaModifican",
                "tipo",
                "clase",
                "nro",
                "a",
                "dependencia",
                "fecha_datos",
            ),
            "idnorma=$normaId",
            null,
            null,
            null,
            null,
        ).use { cursor ->
            if (!cursor.moveToFirst()) {
                Log.e(LOG_TAG, "Parece que idnorma $normaId no está en el cache!")
                return null
            }
            // Same three-day rule as for content, using column 12, fecha_datos, in seconds.
            val datos_viejos =
                cursor.getLong(12) * 1000 < System.currentTimeMillis() - CACHE_REFRESH_TIME_MS
            if (datos_viejos && Utils.hayInternetParaTodos(context, true)) {
                if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                    Log.d(
                        LOG_TAG,
                        "Info de norma con id $normaId está en el caché, pero es vieja (${
                            Date(cursor.getLong(12) * 1000)
                        }) y hay internet: bajamos de nuevo"
                    )
                }
                return null
            }
            val hayTextoCompleto: Boolean = cursor.getInt(0) == 1
            val hayTextoActualizado: Boolean = cursor.getInt(1) == 1
            val resumen = cursor.getString(2)
            val tema = cursor.getString(3)
            val nombre = cursor.getString(4)
            // A missing nombre or tema discards the row only when a connection is detected;
            // offline, the partial data is still returned.
            if (nombre == null || tema == null) {
                /* Faltan datos: si hay conexión se bajan de nuevo. */
                val cm = ActivityCompat.getSystemService(context, ConnectivityManager::class.java)
                var estamosConectados = false
                // From API 23 the active network's capabilities are checked for internet; older
                // releases use NetworkInfo.isConnected. A null ConnectivityManager leaves
                // estamosConectados false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val capabilities =
                        cm?.getNetworkCapabilities(cm.activeNetwork)
                    if (capabilities != null) {
                        estamosConectados = capabilities.hasCapability(
                            NetworkCapabilities.NET_CAPABILITY_INTERNET
                        )
                    }
                } else {
                    val networkInfo = cm?.activeNetworkInfo
                    estamosConectados = networkInfo != null && networkInfo.isConnected
                }
                if (estamosConectados) {
                    return null // Lo recargamos del servidor.
                }
            }
            val cantModificadas: Int = cursor.getInt(5)
            val cantQueLaModifican: Int = cursor.getInt(6)
            val tipo: Int = cursor.getInt(7)
            // A tipo of 0 returns null before the lookup; any other value must be a key of
            // TipoNorma.idATipo, or the !! throws.
            if (tipo == 0) {
                return null
            }
            val tipoNorma = TipoNorma.idATipo[tipo]!!
            val clase = cursor.getString(8)
            val nro: Int = cursor.getInt(9)
            val a: Int = cursor.getInt(10)
            var dep: Dependencia? = null
            // contentValues stores a missing dependencia as 0, so both SQL NULL and 0 give dep =
            // null; Dependencia.cargar is called with the resources before each Dependencia.dame
            // lookup.
            if (!cursor.isNull(11)) {
                val depId: Int = cursor.getInt(11)
                if (depId > 0) {
                    Dependencia.cargar(context.resources)
                    dep = Dependencia.dame(depId)
                }
            }

            // A row that marks neither full nor updated text is reported as absent, even though
            // its other fields were read.
            if (!hayTextoCompleto && !hayTextoActualizado) {
                return null
            }

            return InfoNorma(
                normaId, Norma(tipoNorma, clase, nro, a, dep),
                hayTextoCompleto, hayTextoActualizado,
                resumen, tema, nombre, cantModificadas, cantQueLaModifican,
            )
        }
    }

    /**
     * Upserts the metadata row: update by idnorma first, insert only when nothing matched. ult_uso
     * and fecha_datos get the same current time in seconds, which keeps the row fresh for
     * dameInfoNorma for three days.
     */
    fun guardá(info: InfoNorma) {
        val cv = contentValues(info.norma)

        cv.put("hayTextoCompleto", info.hayTextoCompleto)
        cv.put("hayTextoActualizado", info.hayTextoActualizado)
        cv.put("resumen", info.resumen)
        cv.put("tema", info.tema)
        cv.put("nombre", info.nombre)
        cv.put("cantidadModificadas", info.cantidadModificadas)
        cv.put("cantidadQueLaModifican", info.cantidadQueLaModifican)
        val ahora = System.currentTimeMillis() / 1000
        cv.put("ult_uso", ahora)
        cv.put("fecha_datos", ahora)
        val clave = " idnorma=${info.normaId}"
        val cantUpdate = db.update("norma", cv, clave, null).toLong()
        // Zero updated rows means the row is not there yet; idnorma is added to the values only
        // for the insert.
        if (cantUpdate == 0L) {
            cv.put("idnorma", info.normaId)
            Log.i(LOG_TAG, "Info de norma id ${info.normaId} no estaba, insertamos.")
            // With CONFLICT_NONE, the ON CONFLICT IGNORE clauses in the norma schema decide what
            // happens to a duplicate idnorma or (tipo, nro, a, dependencia).
            val rowid = db.insertWithOnConflict(
                "norma",
                null, cv,
                SQLiteDatabase.CONFLICT_NONE,
            )
            if (rowid == -1L) {
                Log.e(LOG_TAG, "Error insertando info de norma con id ${info.normaId}")
            }
        } else if (cantUpdate != 1L) {
            Log.e(
                LOG_TAG,
                "Guardando info de norma id ${info.normaId} se cambiaron $cantUpdate filas.",
            )
        }
    }

    /**
     * Touches ult_uso of an existing norma row; nothing changes when the row is absent, and
     * exceptions are recorded rather than thrown, so guardáContenidoNorma carries on.
     */
    fun actualizarUso(normaId: Int) {
        try {
            val cv = ContentValues()
            cv.put("ult_uso", System.currentTimeMillis() / 1000)
            db.update("norma", cv, "idnorma=$normaId", null)
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    /**
     * Stores a ContenidoNorma as a compressed serialized blob with version 3, so
     * dameContenidoNorma accepts it as current. The recursive call passes reintentar as false, so
     * there are at most two inserts into contenido.
     */
    fun guardáContenidoNorma(
        normaId: Int,
        contenidoNorma: ContenidoNorma,
        reintentar: Boolean,
    ) {
        val baos = ByteArrayOutputStream()
        try {
            // use closes the ObjectOutputStream, which finishes the gzip stream; only then are the
            // bytes in baos complete, so toByteArray comes afterwards.
            ObjectOutputStream(GZIPOutputStream(baos)).use { it.writeObject(contenidoNorma) }
        } catch (e: IOException) {
            Log.e(LOG_TAG, "Error comprimiendo texto de norma $normaId", e)
            Firebase.crashlytics.recordException(e)
            return
        }

        val v = ContentValues()
        actualizarUso(normaId)
        val byteArray = baos.toByteArray()
        v.put("idnorma", normaId)
        v.put("archivo", contenidoNorma.tipoTexto.archivo)
        v.put("texto", byteArray)
        v.put("version", 3)

        if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
            Log.d(LOG_TAG, "el blob tiene ${byteArray.size} bytes, idNorma=$normaId.")
        }
        // fecha_datos is not set, so the column default stamps the current time; with primary key
        // (idnorma, archivo) on conflict replace, saving the same text kind again replaces the old
        // row and its timestamp.
        val idInsertado = db.insert("contenido", null, v)
        // On failure a norma row is inserted with only the identifying fields from
        // contenidoNorma.infoNorma.norma and ult_uso, then the content insert is tried once more
        // with retries off.
        if (idInsertado == -1L && reintentar) {
            Log.w(
                LOG_TAG,
                "Error al insertar el blob de norma con id $normaId. Probamos de nuevo insertando antes en la tabla 'norma'."
            )
            val cv = contentValues(contenidoNorma.infoNorma.norma)
            cv.put("idnorma", normaId)
            cv.put("ult_uso", System.currentTimeMillis() / 1000)
            val rowid = db.insert(
                "norma", null, cv
            )
            if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                Log.d(LOG_TAG, "Guardando norma id $normaId: rowid=$rowid")
            }
            guardáContenidoNorma(normaId, contenidoNorma, false)
        }
    }

    companion object {
        private const val LOG_TAG = "leyes-cache"

        // Tres días
        private const val CACHE_REFRESH_TIME_MS = 3 * 24 * 60 * 60 * 1000L

        var instancia: CacheDB? = null
        var nocache = false

        /**
         * Synchronized so concurrent first calls open the database once. After a failed open,
         * nocache turns true and later calls return null at once while it stays true. The
         * application context is kept so the shared instance does not hold the caller's context.
         */
        @Synchronized
        fun dameInstancia(context: Context): CacheDB? {
            if (nocache) return null
            val i = instancia
            if (i != null) return i
            val database = abrirBase(context) ?: run {
                nocache = true
                return null
            }
            val nueva = CacheDB(database, context.applicationContext)
            instancia = nueva
            return nueva
        }

        /**
         * Opens cache.db in the first external cache directory and brings the schema to version 4,
         * or returns null when external storage is not mounted, no directory is listed, or an
         * SQLException occurs.
         */
        private fun abrirBase(context: Context): SQLiteDatabase? {
            if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) {
                Log.i(LOG_TAG, "No hay almacenamiento externo: No se usa caché.")
                return null
            }
            val dirs: Array<File> = context.externalCacheDirs
            if (dirs.isEmpty()) return null
            val basedir = dirs[0]
            val db = File(basedir, "cache.db")
            if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                Log.d(LOG_TAG, "Base de datos de cache: $db")
            }
            var sqlDb: SQLiteDatabase? = null
            var transaccionIniciada = false
            try {
                sqlDb = SQLiteDatabase.openOrCreateDatabase(db, null)
                var dbversion = sqlDb.version
                // Version 3 is upgraded in place by adding the clase column, keeping its rows;
                // after the increment the rebuild below is skipped.
                if (dbversion == 3) {
                    if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                        Log.d(LOG_TAG, "Agregando campo clase a la tabla norma.")
                    }
                    sqlDb.execSQL("alter table norma add clase text")
                    sqlDb.version = ++dbversion
                }

                // Any other version, including 0 for a newly created file, drops and recreates the
                // tables inside one transaction, so a failure rolls back to the previous schema.
                if (dbversion != 4) {
                    sqlDb.beginTransaction()
                    transaccionIniciada = true

                    // Only an older existing database gets the notice, since its offline rows are
                    // dropped; the Toast is posted to the main looper, so this can run on any
                    // thread.
                    if (dbversion > 0) {
                        Handler(Looper.getMainLooper()).post {
                            Toast.makeText(
                                context,
                                "Se actualiza el formato de la base de datos (las normas descargadas offline se pierden).",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    Log.i(LOG_TAG, "La base actual tiene versión $dbversion, la nueva es 4. La recreamos."
                    )
                    sqlDb.execSQL(
                        "drop table if exists cache;"
                    )
                    sqlDb.execSQL("drop table if exists norma;")
                    // Duplicate inserts by idnorma or by (tipo, nro, a, dependencia) are ignored;
                    // fecha_datos defaults to the current Unix time in seconds, the unit the
                    // readers expect.
                    sqlDb.execSQL(
                        "create table norma (idnorma integer primary key on conflict ignore," +
                                " tipo integer, clase text, nro integer, a integer," +
                                " dependencia integer, ult_uso integer," +
                                " hayTextoCompleto integer, hayTextoActualizado integer," +
                                " resumen text," +
                                " tema text, nombre text," +
                                " cantidadModificadas integer, cantidadQueLaModifican integer," +
                                " fecha_datos int default (strftime('%s','now'))," +
                                " unique (tipo, nro, a, dependencia) on conflict ignore" +
                                ");"
                    )
                    sqlDb.execSQL("drop table if exists contenido;")
                    sqlDb.execSQL(
                        "create table contenido (idnorma integer references norma(idnorma), " +
                                "archivo text," +
                                "texto blob, version integer, fecha_datos int default (strftime('%s','now')), " +
                                "primary key (idnorma, archivo) on conflict replace" +
                                ");"
                    )
                    // The version and the success mark are set last, so a throw before this leaves
                    // the transaction unmarked and endTransaction rolls it back.
                    sqlDb.version = 4
                    sqlDb.setTransactionSuccessful()
                }
            } catch (ex: SQLException) {
                /* La dejamos en su versión anterior */
                // The handle is closed here, as nothing keeps it; endTransaction must come first.
                if (transaccionIniciada) sqlDb?.endTransaction()
                // Cleared so the finally block does not end the transaction again on the closed
                // handle.
                transaccionIniciada = false
                sqlDb?.close()
                Log.e(LOG_TAG, "No se pudo crear la base de datos $db", ex)
                Firebase.crashlytics.log("cacheDirs: ${context.externalCacheDirs.contentToString()}")
                Firebase.crashlytics.log("dbPath: $db")
                Firebase.crashlytics.recordException(ex)
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(
                        context,
                        "¡No se pudo crear o actualizar la base de datos! No se almacenaran las leyes localmente... =(",
                        Toast.LENGTH_LONG
                    ).show()
                }
                return null
            } finally {
                // On success this commits the marked transaction; it runs only if a transaction
                // was begun and not already ended in the catch.
                if (transaccionIniciada) sqlDb?.endTransaction()
            }
            return sqlDb
        }

    }

    /**
     * Maps a Norma's identifying fields to columns; a null dependencia is stored as 0, which
     * dameInfoNorma reads back as no dependencia.
     */
    fun contentValues(norma: Norma): ContentValues {
        val cv = ContentValues()
        cv.put("tipo", norma.tipo.id)
        cv.put("clase", norma.clase)
        cv.put("nro", norma.número)
        cv.put("a", norma.año)
        val dependencia = norma.dependencia
        cv.put("dependencia", dependencia?.id ?: 0)
        return cv
    }
}

/**
 * Saves content with one retry allowed, through guardáContenidoNorma.
 */
fun guardarNorma(db: CacheDB, idNorma: Int, contenido: ContenidoNorma) =
    db.guardáContenidoNorma(idNorma, contenido, true)
