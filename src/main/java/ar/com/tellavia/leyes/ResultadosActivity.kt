/*
 * Shows a paged list of search results. onCreate reads a Búsqueda from the intent and builds a
 * Pager over ResultadosPagingSource, cached in the ViewModel scope. Each PagingData it emits is
 * fed to ResultadosAdapter for as long as the activity lifecycle runs. A load-state listener
 * drives the progress bar and shows the refresh error text, and a footer adapter appends a
 * progress row. onDestroy detaches the listener and the adapter callback, which onCreate must have
 * set up first.
 */
package ar.com.tellavia.leyes

import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ar.com.tellavia.leyes.databinding.ResultadosBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class ResultadosActivity : AppCompatActivity(R.layout.resultados) {
  lateinit var binding: ResultadosBinding
  private lateinit var adapterResultados: ResultadosAdapter
  private val viewModel: ResultadosViewModel by viewModels()

  class ResultadosViewModel(application: Application) : AndroidViewModel(application) {
    lateinit var resultadosFlow: Flow<PagingData<Resultado>>
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Dependencia.cargar(resources)

    binding = ResultadosBinding.inflate(layoutInflater)
    setContentView(binding.root)

    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    intent.getStringExtra("ar.com.tellavia.título")?.let {
      title = it
    }
    // The typed getParcelableExtra overload exists only on API 33 and later. Older versions use
    // the untyped call with a safe cast, so a wrong type becomes null. A missing or mismatched
    // extra throws, aborting onCreate.
    val búsqueda: Búsqueda = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      intent.getParcelableExtra("ar.com.tellavia.búsqueda", Búsqueda::class.java)
    } else {
      @Suppress("DEPRECATION")
      intent.getParcelableExtra<Parcelable>("ar.com.tellavia.búsqueda") as? Búsqueda
    } ?: throw IllegalArgumentException("intent incompleto: ${intent}")
    adapterResultados = ResultadosAdapter(this)
    // La fuente de páginas arranca en la página 1 y se comparte en el scope del ViewModel
    viewModel.resultadosFlow = Pager(PagingConfig(1), 1) {
      ResultadosPagingSource(búsqueda, viewModel.getApplication<Application>())
    }.flow
        .cachedIn(viewModel.viewModelScope)
    // The spinner stays up until the first PagingData arrives. After that, the load-state listener
    // shows and hides it.
    binding.progressBar.show()
    adapterResultados.addLoadStateListener(loadSateListener)
    lifecycleScope.launch {
      // collectLatest cancels a still-suspended submitData when a newer PagingData is emitted.
      viewModel.resultadosFlow.collectLatest {
        binding.progressBar.hide()
        adapterResultados.submitData(it)
      }
    }
    val layoutManager =
        LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    binding.recycler.layoutManager = layoutManager
    binding.recycler.adapter = adapterResultados.withLoadStateFooter(
        ResultadosLoadStateAdapter()
    )
    binding.recycler
        .addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
  }

  override fun onDestroy() {
    adapterResultados.removeLoadStateListener(loadSateListener)
    // The adapter itself is the callback registered with registroDeÚltimoAcceso.
    adapterResultados.registroDeÚltimoAcceso.unregisterCallback(adapterResultados)
    super.onDestroy()
  }

  /**
   * This property is initialized when the activity is constructed, before onCreate runs. onDestroy
   * must remove this same instance for the listener to be detached.
   */
  private val loadSateListener: (CombinedLoadStates) -> Unit = { cargaState ->
    when (val refresh = cargaState.refresh) {
      is LoadState.Loading ->
        binding.progressBar.show()
      is LoadState.NotLoading ->
        binding.progressBar.hide()
      is LoadState.Error -> {
        binding.progressBar.hide()
        binding.mensaje.apply {
          text = refresh.error.message
          isVisible = true
        }
      }
    }
  }

  // Botón volver
  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    // Returning true consumes the toolbar's up arrow.
    android.R.id.home -> { finish(); true }
    else -> super.onOptionsItemSelected(item)
  }

  class ResultadosLoadStateAdapter: LoadStateAdapter<ResultadosLoadStateAdapter.ResultadosLoadStateViewHolder>() {
    class ResultadosLoadStateViewHolder(parent: RecyclerView)
      : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.recycler_resultados_progress, parent, false))

    /**
     * The cast holds because the adapter is only attached to binding.recycler through
     * withLoadStateFooter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) =
        ResultadosLoadStateViewHolder(parent as RecyclerView)

    /**
     * Nothing is bound, so the footer row looks the same whether it is loading or showing an
     * error.
     */
    override fun onBindViewHolder(holder: ResultadosLoadStateViewHolder, loadState: LoadState) {
    }
  }
}
