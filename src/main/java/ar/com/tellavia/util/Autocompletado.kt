package ar.com.tellavia.util

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Un texto buscado. [key] es el texto sin signos ni espacios, por el que se busca por prefijo.
 */
@Entity(indices = [Index(value = ["key"], unique = true), Index(value = ["tag"])])
class Autocompletado(
    val item: String,
    val key: String,
    val fecha: Date,
    val tag: String = "",
    @PrimaryKey(autoGenerate = true) val _id: Long = 0,
)
