package ar.com.tellavia.leyes

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.util.SparseArray
import java.io.Serializable
import java.util.NoSuchElementException
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.xmlpull.v1.XmlPullParser

class Dependencia constructor(private val nombreCorregido: String, val id: Int) : Serializable,
  Parcelable {
  override fun toString(): String {
    return nombreCorregido
  }

  override fun describeContents() = 0

  /**
   * Only the id is written, and reading goes through dame, so unparcelling returns the shared
   * instance from the loaded table.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(id)
  }

  companion object {
    private const val serialVersionUID = 1L

    @JvmField
    val CREATOR: Parcelable.Creator<Dependencia> = object : Parcelable.Creator<Dependencia> {
      override fun createFromParcel(parcel: Parcel): Dependencia {
        return dame(parcel.readInt())
      }

      override fun newArray(size: Int): Array<Dependencia?> {
        return arrayOfNulls(size)
      }
    }

    /** Cargar las [Dependencia] desde los recursos en un hilo secundario. */
    fun cargarAsync(resources: Resources) {
      // Checked on cargadas, not on the maps: a direct cargar (ResultadosActivity) leaves it false.
      // cargar repeats its own check under the lock, so a second launch loads nothing twice.
      if (_cargadas.value) return // ya está cargado

      GlobalScope.launch(Dispatchers.IO) {
        cargar(resources)
        // Only this path sets cargadas, so a direct cargar call leaves it false.
        _cargadas.value = true
      }
    }

    /** Cargar las [Dependencia] desde los recursos en este hilo. */
    @Synchronized
    fun cargar(resources: Resources) {
      if (idADep.size() != 0) return
      val t0 = System.nanoTime()
      val ri = ReemplazosDependencias()
      // CUALQUIERA goes only into the list, at position 0, and never into the maps, so idADep
      // stays empty until real entries load.
      dependencias.add(CUALQUIERA)

      resources.getXml(R.xml.dependencias).use { parser ->
        while (true) {
          when (parser.next()) {
            (XmlPullParser.START_TAG) -> {
              if ("dep" == parser.name) {
                val idStr = parser.getAttributeValue(null, "id")
                if (idStr != null) {
                  val id = idStr.toInt()
                  parser.next() // avanzar al texto del elemento
                  val nombre = parser.text!!
                  var nombreCorregido = nombre
                  // Replacements apply in list order, each to the previous result, while
                  // nombreADep keeps the uncorrected name as its key.
                  for (reemplazo in ri.reemplazos)
                    nombreCorregido = reemplazo.pattern.replace(nombreCorregido, reemplazo.textoReemplazo)
                  val dep = Dependencia(nombreCorregido, id)
                  // A repeated id or name replaces the earlier map entry, but both entries stay in
                  // the list.
                  idADep.put(id, dep)
                  nombreADep.put(nombre, dep)
                  dependencias.add(dep)
                }
              }
            }
            XmlPullParser.END_DOCUMENT -> {
              if (Log.isLoggable("leyes", Log.DEBUG)) {
                val dt = (System.nanoTime() - t0) / 1e6
                Log.d("leyes", "Hay ${idADep.size()} dependencias, cargadas en $dt ms .")
              }
              return
            }
          }
        }
      }

    }

    val CUALQUIERA = Dependencia("Cualquier dependencia", 0)

    val dependencias: MutableList<Dependencia> = ArrayList<Dependencia>()
    val idADep: SparseArray<Dependencia> = SparseArray<Dependencia>()
    private val nombreADep: MutableMap<String, Dependencia?> = TreeMap<String, Dependencia?>()

    private val _cargadas = MutableStateFlow(false)
    val cargadas = _cargadas.asStateFlow()

    /** Busco la dependencia según su valor numérico /dep . */
    @Synchronized
    fun dame(id: Int): Dependencia {
      if (id == 0) return CUALQUIERA // Para evitar cargar todo para buscar la Dependencia 0.
      if (idADep.size() == 0) cargar(Aplicacion.resources())
      return idADep.get(id) ?: throw NoSuchElementException("No hay una dependencia con código $id")
    }

    /** Busco la dependencia según su nombre original.
     *
     * TIRA EXCEPCIÓN si las dependencias no están cargadas.
     *
     * @return La [Dependencia] correspondiente o `null` si no existe.
     */
    @Synchronized
    fun dame(q: String?): Dependencia? {
      if (nombreADep.isEmpty()) throw IllegalStateException("Dependencias no cargadas")
      return if (q == null) null else nombreADep[q]
    }
  }
}
