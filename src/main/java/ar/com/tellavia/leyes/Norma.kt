/*
 * Models one legal norm, identified by type, class, number, year and an optional dependency, and
 * normalizes the class and the year at construction. Instances move between components either by
 * Java serialization or by Android Parcel. writeToParcel writes the fields in the same order that
 * the Parcel constructor reads them back, and -1 stands for no dependency. toString builds a
 * printable citation. Equality and hashing ignore the class.
 */
package ar.com.tellavia.leyes

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

/**
 * Representa una norma.
 *
 * Identifica una norma jurídica específica. Una clase vacía se toma como nula y la clase "GENERAL"
 * se normaliza a "General".
 */
class Norma(val tipo: TipoNorma, clase: String?, val número: Int, año: Int, val dependencia:
            Dependencia?) : Serializable, Parcelable {
    val clase: String?

    init {
        // A blank class becomes null. Trimming happens before the "GENERAL" check, so " GENERAL "
        // also becomes "General".
        var claset = clase
        if (claset != null) {
            claset = claset.trim()
            if (claset.isEmpty()) {
                claset = null
            }
        }
        if (claset == "GENERAL") {
            claset = "General"
        }
        this.clase = claset
    }

    // Las leyes no llevan año.
    val año: Int = if (tipo == TipoNorma.LEY) -1 else año

    /**
     * Reads fields in the order writeToParcel writes them, and an unknown type id throws through
     * !!. A laws's year passes through the same rule as direct construction and ends up as -1.
     */
    constructor(parcel: Parcel) : this(
            tipo = TipoNorma.Companion.idATipo[parcel.readInt()]!!,
            clase = parcel.readString(),
            número = parcel.readInt(),
            año = parcel.readInt(),
            dependencia = parcel.readInt().let{ if (it == -1) null else Dependencia.Companion.dame(
                it) })
    {
    }

    override fun toString(): String {
        val builder = StringBuilder(tipo.abrev)
        // Providencias print the raw number, and -1 prints "S/N". From 1000 upward a dot goes
        // before the last three digits, so 12345 becomes "12.345".
        val numero = if (tipo == TipoNorma.PROVIDENCIA) {
            número.toString()
        } else if (número == -1) {
            "S/N"
        } else {
            val nroCrudo = número.toString()
            if (número < 1000) {
                nroCrudo
            } else {
                val max = nroCrudo.length
                val miles = nroCrudo.substring(0, max - 3)
                val resto = nroCrudo.substring(max - 3)
                "$miles.$resto"
            }
        }
        // Class "E" or a class ending in "-E" returns early in the form "abbrev [prefix]
        // number–E/year". For example, class "A-E" with number 5 and year 2001 appends " A
        // 5–E/2001". A null class falls through to the plain form.
        if (clase == null || clase == "E" || clase.endsWith("-E")) {
            if (clase != null) {
                if (clase != "E") {
                    val partes = clase.split("-".toRegex()).toTypedArray()
                    val clasein = partes[0]
                    builder.append(' ')
                    builder.append(clasein)
                }
                builder.append(' ')
                builder.append(numero)
                builder.append("–E/")
                builder.append(año)
                return builder.toString()
            }
        } else if (!clase.isEmpty()) {
            builder.append(' ')
            // A one-letter class is wrapped in typographic quotes, for example “B”.
            if (clase.length == 1) {
                builder.append('“')
                builder.append(clase)
                builder.append('”')
            } else {
                builder.append(clase)
            }
        }
        builder.append(' ')
        builder.append(numero)
        // Laws and decree-laws print no year.
        if (tipo != TipoNorma.LEY && tipo != TipoNorma.DECRETO_LEY) {
            builder.append('/')
            builder.append(año)
        }
        return builder.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Norma) return false
        // The class is not compared, so norms that differ only in class are equal, and hashCode
        // uses the same fields.
        return año == other.año && número == other.número && tipo == other.tipo && dependencia == other.dependencia
    }

    override fun hashCode(): Int {
        // A null dependency seeds the hash with 1, otherwise with id + 31.
        var result = dependencia?.let { it.id + 31 } ?: 1
        result = result * 31 + año
        result = result * 31 + número
        result = result * 31 + tipo.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeInt(tipo.id)
        parcel.writeString(clase)
        parcel.writeInt(número)
        parcel.writeInt(año)
        parcel.writeInt(dependencia?.id ?: -1)
    }

    companion object {
        private const val serialVersionUID = 2L

        @JvmField
        val CREATOR = object : Parcelable.Creator<Norma> {
            override fun createFromParcel(parcel: Parcel): Norma {
                return Norma(parcel)
            }

            override fun newArray(size: Int): Array<Norma?> {
                return arrayOfNulls(size)
            }
        }
    }
}
