package ar.com.tellavia.leyes

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/** La descripción de una búsqueda que se hace llamando a buscarNormas.do.
 * Si la búsqueda es "directa", primero se busca la norma en el cache.
 *
 * [tipoNorma] es el tipo de la norma
 * [numero] es el número de la norma
 * [año] es el año en que se sancionó la norma
 * [dependencia] es la dependencia de la norma (o null)
 * [texto] es el texto a buscar
 * [desde] y [hasta] limitan la fecha de publicación
 */
data class BúsquedaConParámetros(
        val tipoNorma: TipoNorma,
        val numero: Int,
        val año: Int,
        val dependencia: Dependencia?,
        val texto: String?,
        val desde: Calendar?,
        val hasta: Calendar?)
    : Búsqueda() {
    /**
     * Every parameter search posts to the same buscarNormas.do address.
     */
    override val endpoint: HttpUrl
        get() = Companion.endpoint

    /** Agrega lo que le corresponde a esta búsqueda al builder
     * de un FormBody. */
    override fun addTo(builder: FormBody.Builder): FormBody.Builder {
        // Each date adds three fields with the suffix, e.g. 5 March 2020 with "Desde" gives
        // anioPubDesde=2020, mesPubDesde=3, diaPubDesde=5.
        fun FormBody.Builder.addFormParams(cal: Calendar?, sufijo:String) {
            // A missing date adds nothing, so either end can be sent alone.
            if (cal == null) return
            add("anioPub$sufijo", "${cal.get(Calendar.YEAR)}")
            // En el parámetro, Enero es 1 y en Calendar es 0, por eso +1
            add("mesPub$sufijo", "${cal.get(Calendar.MONTH) + 1}")
            add("diaPub$sufijo", "${cal.get(Calendar.DAY_OF_MONTH)}")
        }
        // Any type is requested by leaving tipoNorma out.
        if (tipoNorma != TipoNorma.CUALQUIER_TIPO) builder.add("tipoNorma", "${tipoNorma.id}")
        // -1 means "no number"; any other value, zero included, is sent.
        if (numero != -1) builder.add("numero", "$numero")
        // Only positive years are sent, so both -1 and 0 leave the year out of the query.
        if (año > 0) builder.add("anioSancion", "$año")
        // An empty string is still sent. Only null leaves the field out.
        if (texto != null) builder.add("texto", texto)
        // A dependency with id 0 is treated as "any" and is not sent.
        if (dependencia != null && dependencia.id != 0) builder.add("dependencia", "${dependencia.id}")
        builder.addFormParams(desde, "Desde")
        builder.addFormParams(hasta, "Hasta")
        return builder
    }

    /** ¿La búsqueda es "directa", o sea, que entre [tipoNorma] y [año]
     * me garantizan de qué norma estoy hablando? */
    fun esDirecta() =
            tipoNorma != TipoNorma.CUALQUIER_TIPO &&
                    numero != -1 &&
                    // Para las leyes (y los decretos leyes), año es irrelevante.
                    (tipoNorma == TipoNorma.LEY || tipoNorma == TipoNorma.DECRETO_LEY ||
                            (año != -1 &&
                                    // Para las resoluciones hace falta una dependencia
                                    // El resto de los tipos, no sé.
                                    (!(tipoNorma == TipoNorma.RES || tipoNorma == TipoNorma.DISP) ||
                                            dependencia?.let{it.id != 0} == true)))

    override suspend fun buscar(página: Int, context: Context): Respuesta = withContext(Dispatchers.IO) {
        // Only a direct search can name a single norm, so only then is the cache tried first.
        val directa = if (esDirecta()) {
            // The class starts as null and is filled in only from the cache.
            var directa = Norma(tipoNorma, null, numero, año, dependencia)
            // With no cache database the value is null as well, and the remote search runs.
            val cache = CacheDB.dameInstancia(context)?.let {cache ->
                val donde =
                        "tipo=${directa.tipo.id}" +
                                " and nro = ${directa.número}" +
                                " and a = ${directa.año}" +
                                (directa.dependencia?.let{" and dependencia = ${it.id}"} ?: "")
                // Buscar en la tabla
                cache.db.query("norma", arrayOf("idnorma", "clase"),
                        donde, null, null, null, null).use { cursor ->
                    if (!cursor.moveToFirst()) {
                        // A null result here makes the search fall through to the remote query
                        // below, so a cache miss never fails the search.
                        if (Log.isLoggable("leyes-cache", Log.DEBUG)) Log.d("leyes-cache", "Parece que $directa no está en el cache.")
                        null
                    } else {
                        // If several rows match, only the first is used.
                        val idnorma = cursor.getInt(0)
                        // Si el cache tiene la clase, se usa
                        val clase = cursor.getString(1)
                        // The cached class replaces the null one given when building the norm; if
                        // the cache has no class, the norm keeps null.
                        if (clase != null) directa = Norma(directa.tipo, clase, directa.número, directa.año, directa.dependencia)
                        if (Log.isLoggable("leyes-cache", Log.DEBUG)) Log.d("leyes-cache", "del cache, la norma $directa tiene id $idnorma")
                        // Marks this row as used, so a hit also refreshes its usage record in the
                        // cache.
                        cache.actualizarUso(idnorma)
                        // The cache gives only the id and the norm, so tema, título, comienzo and
                        // the date are null.
                        Resultado(idnorma, directa, null, null, null, null)
                    }
                }
            }
            cache
        } else null
        // On a hit the answer is always one page holding one result, whatever page was asked for.
        if (directa != null) {
            // Una sola página con la norma encontrada en el cache
            Búsqueda.Respuesta(1, listOf(directa))
        } else {
            super.buscar(página, context)
        }
    }

    /**
     * Used as the analytics search term. Fields at their "any" value are omitted, and the year is
     * never included, so a search with nothing set gives an empty string.
     */
    override fun toString(): String {
        val partes = mutableListOf<String>()
        if (tipoNorma != TipoNorma.CUALQUIER_TIPO) partes.add("tipo: $tipoNorma")
        if (numero != -1) partes.add("nro: $numero")
        // Dependencia.CUALQUIERA is left out of the description, the same way CUALQUIER_TIPO and a
        // number of -1 are.
        dependencia?.let { if (it != Dependencia.CUALQUIERA) partes.add("dep: $dependencia") }
        texto?.let { if (it.isNotEmpty()) partes.add("texto: \"$it\"")}
        // Dates appear in Date's default string form.
        desde?.let { partes.add("desde: ${it.time}") }
        hasta?.let { partes.add("hasta: ${it.time}") }
        return partes.joinToString()
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order here must match the read order in CREATOR exactly; adding a field means
        // changing both places together.
        out.writeString(tipoNorma.name)
        // numero and año are written as they are, so -1 for "not given" survives the round trip.
        out.writeInt(numero)
        out.writeInt(año)
        // A leading 1 or 0 flags whether a dependency follows, since the dependency may be null.
        dependencia?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        out.writeString(texto)
        // Calendar is Serializable. A null is written and read back as null.
        out.writeSerializable(desde)
        out.writeSerializable(hasta)
    }

    /**
     * Calendar.equals compares the instant and the calendar's settings, such as the time zone, so
     * the same moment in two zones is not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BúsquedaConParámetros) return false

        if (tipoNorma != other.tipoNorma) return false
        if (numero != other.numero) return false
        if (año != other.año) return false
        if (dependencia != other.dependencia) return false
        if (texto != other.texto) return false
        if (desde != other.desde) return false
        if (hasta != other.hasta) return false

        return true
    }

    /**
     * Uses the same fields as equals, so two searches that are equal get the same hash.
     */
    override fun hashCode(): Int {
        var result = tipoNorma.hashCode()
        result = 31 * result + numero
        result = 31 * result + año
        result = 31 * result + (dependencia?.hashCode() ?: 0)
        result = 31 * result + (texto?.hashCode() ?: 0)
        result = 31 * result + (desde?.hashCode() ?: 0)
        result = 31 * result + (hasta?.hashCode() ?: 0)
        return result
    }

    companion object {
        private val endpoint =
                "http://servicios.infoleg.gob.ar/infolegInternet/buscarNormas.do".toHttpUrl()

        @JvmField
        val CREATOR = object : Parcelable.Creator<BúsquedaConParámetros> {
            // Reads the fields in the same order writeToParcel wrote them; readString() is forced
            // non-null because tipoNorma.name is always written.
            override fun createFromParcel(parcel: Parcel): BúsquedaConParámetros =
                    BúsquedaConParámetros(
                            TipoNorma.valueOf(parcel.readString()!!),
                            parcel.readInt(),
                            parcel.readInt(),
                            parcel.readInt().let { if (it == 0) null else Dependencia.CREATOR.createFromParcel(parcel) },
                            parcel.readString(),
                            parcel.readSerializable() as Calendar?,
                            parcel.readSerializable() as Calendar?)

            override fun newArray(size: Int): Array<BúsquedaConParámetros?> {
                return arrayOfNulls(size)
            }
        }
    }
}
