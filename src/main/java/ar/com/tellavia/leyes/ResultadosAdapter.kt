/*
 * Binds paged search results to rows showing the norma, title, topic, dependency, publication
 * date, start and last access; a tap starts the activity built by Resultado.intentParaMostrar.
 * Each bind starts a LiveData on the IO dispatcher for the last-use date and drops the previous
 * row's observer. The adapter listens to RegistroDeÚltimoAcceso, and usoNorma rebinds every loaded
 * row of the used norma so its date is fetched again.
 */
package ar.com.tellavia.leyes

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ar.com.tellavia.leyes.databinding.ResultadoBinding
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers

/**
 * Rows of a search's results. Each row tells when its norma was last opened, and is bound again
 * when that norma is opened; a tap opens the norma.
 */
class ResultadosAdapter(val activity: AppCompatActivity) :
  PagingDataAdapter<Resultado, ResultadosAdapter.ViewHolder>(diffCallback),
  RegistroDeÚltimoAcceso.Callback {

  val registroDeÚltimoAcceso = RegistroDeÚltimoAcceso.dameInstancia(activity).also {
    it.registerCallback(this)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
    ViewHolder(ResultadoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // getItem returns null for a placeholder not yet loaded; such a holder is left as it was.
    getItem(position)?.let { holder.bindTo(it) }
  }

  override fun usoNorma(idNorma: Int) {
    // snapshot() covers only the items loaded so far, with null for placeholders, which never
    // match; every row with that id is changed, not just the first.
    snapshot().forEachIndexed { posición, resultado ->
      if (resultado?.idNorma == idNorma) notifyItemChanged(posición)
    }
  }

  inner class ViewHolder(val bindings: ResultadoBinding) : RecyclerView.ViewHolder(bindings.root),
    View.OnClickListener {
    lateinit var resultado: Resultado
    var últimoUso: LiveData<Date?>? = null

    init {
      bindings.root.setOnClickListener(this)
    }

    fun bindTo(r: Resultado) {
      resultado = r
      bindings.norma.text = r.norma.toString()
      mostrar(bindings.titulo, r.título)
      mostrar(bindings.tema, r.tema)
      mostrar(bindings.dep, r.norma.dependencia?.toString())
      mostrar(bindings.fechaPub, r.fechaPublicación?.let {
        DateFormat.getDateInstance(DateFormat.MEDIUM).format(it)
      })
      mostrar(bindings.comienzo, r.comienzo)
      // Cleared first, so a recycled holder doesn't show the previous norma's date until the new
      // one arrives.
      mostrar(bindings.ultimoAcceso, null)
      // Keeps the previous row's LiveData from writing into this holder.
      últimoUso?.removeObservers(activity)
      últimoUso = liveData(Dispatchers.IO) {
        emitirUltimoUso(registroDeÚltimoAcceso, r.idNorma)
      }.also {
        it.observe(activity) { fecha ->
          mostrar(bindings.ultimoAcceso, fecha?.let {
            "Último acceso: ${DateUtils.getRelativeTimeSpanString(fecha.time)}"
          })
        }
      }
    }

    override fun onClick(v: View) {
      activity.startActivity(
        Resultado.intentParaMostrar(resultado.idNorma, resultado.norma.toString(), null))
    }
  }

  companion object {
    fun mostrar(view: TextView, texto: CharSequence?) {
      view.text = texto
      // Null or empty text hides the view, so a result without tema takes no space.
      view.isVisible = !texto.isNullOrEmpty()
    }

    val diffCallback = object : DiffUtil.ItemCallback<Resultado>() {
      override fun areItemsTheSame(oldItem: Resultado, newItem: Resultado) =
        oldItem.idNorma == newItem.idNorma

      override fun areContentsTheSame(oldItem: Resultado, newItem: Resultado) = oldItem == newItem
    }
  }
}
