/*
 * Drives a search form: it reads a number, a year, free text, a type and an optional dependency,
 * checks them, and starts a search. A validation listener re-runs verificar on every field change
 * to enable or disable the search button. On click, the fields are parsed and packed into a
 * BúsquedaConParámetros. Direct searches go to the shared view model, whose flows this fragment
 * collects while resumed to show a progress dialog and open the first result. Every other search
 * opens ResultadosActivity. The dependency history is kept in the view model and written to its
 * file on pause.
 */
package ar.com.tellavia.leyes

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.Filter
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.getSystemService
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ar.com.tellavia.leyes.databinding.BusquedaBinding
import ar.com.tellavia.util.CompletionAdapter
import ar.com.tellavia.util.Historial
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import java.util.Calendar
import java.util.GregorianCalendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class BúsquedaFragment: Fragment() {
    /**
     * Scoped to the activity, so the search flows and the dependency history are shared with
     * whatever else the activity hosts.
     */
    val viewModel: PortadaViewModel by activityViewModels()

    /**
     * Set in onCreateView, which is why onSaveInstanceState checks isInitialized before touching
     * it.
     */
    lateinit var bindings: BusquedaBinding

    lateinit var campoAño: TextInputEditText

    /**
     * Assigned inside a view-lifecycle coroutine in onViewCreated rather than synchronously; it
     * stores each non-empty search text.
     */
    lateinit var historialBúsquedas: CompletionAdapter
    
    /**
     * Created by the buscando collector in onCreate and cleared when buscando turns false or in
     * onStop.
     */
    var progressDialog: ProgressDialog? = null
    
    /**
     * Set from dropdown clicks and re-derived from the dropdown text after state restore. LEY
     * disables the year field, and any value other than CUALQUIER_TIPO counts as a filled field in
     * verificar.
     */
    var tipoNorma = TipoNorma.CUALQUIER_TIPO

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindings = BusquedaBinding.inflate(inflater, container, false)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val requireContext = requireContext()

        campoAño = bindings.aO

        viewLifecycleOwner.lifecycleScope.launch {
            historialBúsquedas = CompletionAdapter.crear(requireContext())
            bindings.texto.setAdapter(historialBúsquedas)
        }

        // Restores the toggle state written by onSaveInstanceState; with no saved state the
        // comparison is false and the layout default stays.
        if (savedInstanceState?.getBoolean("se-muestra-dependencia") == true) {
            bindings.dependencia.visibility = View.VISIBLE
        }
        view.findViewById<View>(R.id.ver_dependencia)!!.setOnClickListener {
            val value = bindings.dependencia.visibility
            bindings.dependencia.visibility =
                if (value == View.VISIBLE)
                    View.GONE
                else
                    View.VISIBLE
        }

        // Hides the keyboard when the spinner is touched; returning false leaves the touch
        // unconsumed, so the spinner still opens.
        bindings.dependencia.setOnTouchListener { targetView, motionEvent ->
            val activity = this.activity
            activity?.let {
                val imm = it.getSystemService<InputMethodManager>()
                imm?.hideSoftInputFromWindow(targetView.windowToken, 0)
            }
            false
        }

        bindings.pie.movementMethod = LinkMovementMethod.getInstance()

        bindings.tipo.setAdapter(object: ArrayAdapter<TipoNorma>(
            requireContext, R.layout.item_dropdown, TipoNorma.TODOS
        ) {
            private val filtro: Filter by lazy(LazyThreadSafetyMode.NONE) {
                object : Filter() {
                    override fun performFiltering(charSequence: CharSequence?) = FilterResults().apply {
                        count = TipoNorma.TODOS.size
                        values = TipoNorma.TODOS
                    }

                    /**
                     * The list never changes, so publishing only refreshes the view.
                     */
                    override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                        notifyDataSetChanged()
                    }
                }
            }

            override fun getFilter() = filtro
        })

        // combine yields true only once both the dependency catalogue and the history are loaded,
        // and filter drops the false emissions. flowOn moves the upstream to IO while collection,
        // which sets the adapter, stays on the main thread.
        viewLifecycleOwner.lifecycleScope.launch {
            Dependencia.cargadas
                .combine(viewModel.historialDeDependenciasCargado()) { a, b -> a && b }
                .filter { it }
                .flowOn(Dispatchers.IO)
                .collect {
                    bindings.dependencia.adapter = DependenciaAdapter(requireContext(), viewModel.historialDependencias)
                }
        }

        bindings.buscar.setOnClickListener {
            val activity = activity as LeyesArgentinasActivity
            activity.mostrarIntersticial {
                try {
                    // Number and year are parsed first, so an invalid field throws before either
                    // history is touched. Empty gives -1, and for LEY the year is forced to -1.
                    // That value passes the future-year check, which rejects only years greater
                    // than the current calendar year.
                    val número = dameNúmero(bindings.numero)
                    val año = if (tipoNorma == TipoNorma.LEY) -1 else dameNúmero(campoAño)
                    if (año > GregorianCalendar().get(Calendar.YEAR)) {
                        throw InvalidFieldException(campoAño)
                    }

                    val dependencia: Dependencia?
                    if (bindings.dependencia.visibility == View.VISIBLE) {
                        dependencia = bindings.dependencia.selectedItem as? Dependencia
                        if (dependencia != null && dependencia !== Dependencia.CUALQUIERA) {
                            viewModel.historialDependencias.add(dependencia.id.toString())
                            (bindings.dependencia.adapter as BaseAdapter).notifyDataSetChanged()
                            bindings.dependencia.setSelection(1)
                        }
                    } else {
                        dependencia = null
                    }

                    // Guardo la palabra en el historial
                    val textoDeBúsqueda = bindings.texto.text.toString()
                    // Runs on the fragment's scope, not the view's, and only for non-empty text.
                    if (textoDeBúsqueda.isNotEmpty()) lifecycleScope.launch {
                        historialBúsquedas.agregar(textoDeBúsqueda)
                    }

                    val búsqueda = BúsquedaConParámetros(
                        tipoNorma,
                        número,
                        año,
                        dependencia,
                        textoDeBúsqueda,
                        bindings.desde.date,
                        bindings.hasta.date
                    )

                    // A direct search goes through viewModel.buscar, whose resultado collector
                    // opens the first match. Any other search travels as an intent extra, so
                    // BúsquedaConParámetros must be a type putExtra accepts.
                    if (búsqueda.esDirecta()) {
                        viewModel.buscar(búsqueda)
                    } else {
                        val intent = Intent(activity, ResultadosActivity::class.java)
                        intent.putExtra("ar.com.tellavia.búsqueda", búsqueda)
                        startActivity(intent)
                    }
                    Firebase.analytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundleOf(
                        FirebaseAnalytics.Param.SEARCH_TERM to búsqueda.toString()
                    ))
                } catch (e: InvalidFieldException) {
                    // Marks whichever field threw: a non-numeric number or year, or a year in the
                    // future.
                    e.field.error = "Valor inválido"
                }
            }
        }

        // One local object implements all four listener interfaces, so every field, date and
        // dropdown change funnels into verificar, and type changes also into configurarCampos.
        class Validación:
            AdapterView.OnItemSelectedListener,
            AdapterView.OnItemClickListener,
            DateFilterView.OnDateSetListener,
            TextWatcher
        {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, i: Int, l: Long) {
                verificar()
                configurarCampos()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                verificar()
            }

            override fun onItemClick(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
                tipoNorma = TipoNorma.TODOS[id.toInt()]
                verificar()
                configurarCampos()
            }

            override fun onDateSet() = verificar()

            override fun beforeTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) { }

            override fun onTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) { }

            override fun afterTextChanged(s: Editable) = verificar()
        }
        val validación = Validación()
        // Only the ids in campos that resolve to an EditText get the watcher; any other view is
        // skipped.
        for (ident in campos) {
            val editText = view.findViewById<View>(ident)
            if (editText is EditText)
                editText.addTextChangedListener(validación)
        }
        bindings.tipo.setOnItemClickListener(validación)
        bindings.dependencia.onItemSelectedListener = validación

        bindings.desde.onDateSetListener = validación
        bindings.hasta.onDateSetListener = validación
        // Sets the button state before any input arrives.
        verificar()
    }

    /**
     * Widget text is restored after onViewCreated, so tipoNorma is read back from the dropdown
     * text here; text that dameONo can't match falls back to CUALQUIER_TIPO.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            tipoNorma =
                TipoNorma.dameONo(bindings.tipo.text.toString()) ?: TipoNorma.CUALQUIER_TIPO
        }
        verificar() // Hay que hacerlo aca porque los campos se restauran luego de onViewCreated
        configurarCampos()
    }

    /**
     * Enables the search when the dates are both set or both empty and either the text field is
     * non-empty or more than one criterion is present. The date range counts once, and each
     * non-empty number or year counts. So does a type other than CUALQUIER_TIPO, and a visible
     * dependency whose id isn't 0. Example: number 123 alone gives 1, so the button stays off;
     * adding type LEY gives 2, so it turns on.
     */
    fun verificar() {
        val view = requireView()

        val desde = bindings.desde.date
        val hasta = bindings.hasta.date
        // Un rango de fechas sólo vale con sus dos extremos.
        bindings.buscar.isEnabled = (desde == null) == (hasta == null) && run {
            var cantidadDeCampos = 0
            if (desde != null) ++cantidadDeCampos
            for (ident in campos) {
                val editText = view.findViewById<View>(ident)
                if (editText !is EditText) continue
                if (editText.text.isNotEmpty()) {
                    // Con el texto alcanza para buscar.
                    if (ident == R.id.texto) return@run true
                    ++cantidadDeCampos
                }
            }

            if (tipoNorma != TipoNorma.CUALQUIER_TIPO) ++cantidadDeCampos

            if (bindings.dependencia.visibility == View.VISIBLE) {
                val dependencia = bindings.dependencia.selectedItem as? Dependencia
                if (dependencia != null && dependencia.id != 0)
                    cantidadDeCampos++
            }

            // Dos campos llenos hacen válida la búsqueda.
            cantidadDeCampos > 1
        }
    }

    /**
     * Writes the history entries from start to the end, one per line, only when dirty. dirty is
     * cleared only after finishWrite, so a failed write calls failWrite and is retried on the next
     * pause.
     */
    override fun onPause() {
        val historial = viewModel.historialDependencias
        if (historial.dirty) {
            val file = historial.file
            val stream = file.startWrite()
            try {
                val writer = stream.bufferedWriter()
                for (línea in historial.cosas.subList(historial.start, historial.cosas.size)) {
                    writer.write(línea)
                    writer.write("\n")
                }
                writer.flush()
                file.finishWrite(stream)
                historial.dirty = false
            } catch (e: Exception) {
                file.failWrite(stream)
            }
        }

        super.onPause()
    }

    override fun onStop() {
        // The dialog is closed on stop; if the search is still running on return, the collector
        // shows a new one.
        progressDialog?.dismiss()
        progressDialog = null
        super.onStop()
    }

    /**
     * Clearing the year fires its text watcher, which re-runs verificar.
     */
    fun configurarCampos() {
        val esLey = tipoNorma == TipoNorma.LEY
        campoAño.isEnabled = !esLey
        if (esLey) campoAño.setText(null)
    }

    /**
     * repeatOnLifecycle starts both collectors on each resume and cancels them on pause. They run
     * as separate children because each collect suspends indefinitely.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    viewModel.buscando.collect { buscando ->
                        progressDialog = if (buscando) {
                            // The dialog is cancelable but not by touching outside, so only back
                            // cancels it. The cancel callback cancels and drops the running search
                            // job.
                            ProgressDialog.show(activity, "", "Buscando...", true, true) {
                                viewModel.jobBúsqueda?.cancel()
                                viewModel.jobBúsqueda = null
                            }.also {
                                it.setCanceledOnTouchOutside(false)
                            }
                        } else {
                            progressDialog?.dismiss()
                            null
                        }
                    }
                }
                launch {
                    // An empty result shows a toast; otherwise only the first result is opened.
                    viewModel.resultado.collect { respuesta ->
                        if (respuesta.resultados.isEmpty()) {
                            Toast.makeText(activity, "Ops! ¿Esa norma no existe?", Toast.LENGTH_SHORT).show()
                        } else {
                            with (respuesta.resultados[0]) {
                                 startActivity(
                                        Resultado.intentParaMostrar(this.idNorma, norma.toString(), null, null))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Saves the dependency toggle only when the view was created, since this can run before
     * onCreateView.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (::bindings.isInitialized) {
            outState.putBoolean("se-muestra-dependencia", bindings.dependencia.visibility == View.VISIBLE)
        }
    }

    /**
     * Carries the field to flag. One constructor marks a future year; the other wraps the parse
     * error from dameNúmero.
     */
    class InvalidFieldException: Exception {
        val field: EditText

        constructor(field: TextInputEditText): super("Año en el futuro.") {
            this.field = field
        }

        constructor(field: TextInputEditText, e: NumberFormatException): super(e) {
            this.field = field
        }
    }

    /**
     * Position 0 is CUALQUIERA, and positions 1 to h are history entries, newest first. Each later
     * position p maps to dependencias[p - h], where h is the history size. Example with h = 2:
     * position 1 reads cosas[size-1], position 2 reads cosas[size-2], and position 3 reads
     * dependencias[1]. Index 0 of dependencias is never reached through that branch.
     */
    class DependenciaAdapter(
        context: Context, val historialDependencias: Historial
    ) : BaseAdapter() {
        val inflador = LayoutInflater.from(context)

        val condensedTypeFace = Typeface.create("sans-serif-condensed", Typeface.NORMAL)
        val condensedBoldTypeFace =  Typeface.create("sans-serif-condensed", Typeface.BOLD)
        val normalTypeFace = Typeface.create("sans-serif", Typeface.NORMAL)

        override fun getCount(): Int {
            return Dependencia.dependencias.size + historialDependencias.size
        }

        override fun getItem(position: Int): Dependencia = when (position) {
            0 -> Dependencia.CUALQUIERA
            in 1..historialDependencias.size -> {
                val idx = historialDependencias.cosas.size - position
                Dependencia.dame(historialDependencias.cosas[idx].toInt())
            }
            else -> Dependencia.dependencias[position - historialDependencias.size]
        }

        override fun getItemId(position: Int)  = getItem(position).id.toLong()

        override fun hasStableIds() = true

        override fun getView(position: Int, view: View?, parent: ViewGroup): View {
            return getView(position, view, parent, false)
        }

        /**
         * Recycled views are reused as TextViews. Position 0 uses the normal face, history entries
         * use bold only in the dropdown, and the rest use condensed.
         */
        fun getView(position: Int, view: View?, parent: ViewGroup?, esDropDown: Boolean): View {
            val view_ = view ?: inflador.inflate(
                if (esDropDown) R.layout.item_dropdown else android.R.layout.simple_spinner_item,
                parent, false
            )
            val tv = view_ as TextView
            tv.typeface = when {
                position == 0 ->
                    normalTypeFace
                esDropDown && position > 0 && (position - 1) < historialDependencias.size ->
                    condensedBoldTypeFace
                else ->
                    condensedTypeFace
            }
            tv.text = this.getItem(position).toString()
            return view_
        }

        override fun getDropDownView(position: Int, view: View?, parent: ViewGroup): View {
            return getView(position, view, parent, true)
        }
    }

    companion object {
        /**
         * The ids watched by Validación and counted by verificar; only texto is enough by itself.
         */
        val campos = intArrayOf(
            R.id.numero, R.id.año, R.id.texto
        )

        /**
         * Empty text gives -1, "150" gives 150, and "12a" throws InvalidFieldException wrapping
         * the NumberFormatException.
         */
        fun dameNúmero(campo: TextInputEditText): Int = try {
            val text = campo.text.toString()
            if (text.isEmpty()) -1 else text.toInt()
        } catch (e: NumberFormatException) {
            throw InvalidFieldException(campo, e)
        }
    }
}
