/*
 * Turns norm requests, each an id with an optional text type, into the viewer's loading state.
 * Requests pushed into normaBuscada become states in normaLeída. The shared flow replays the
 * latest request and drops older ones when full. Consecutive equal requests are ignored, and a new
 * request cancels a load still in progress. Use of a loaded norm is recorded after ten seconds.
 */
package ar.com.tellavia.leyes

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

class VerNormaViewModel(application: Application) : AndroidViewModel(application) {
    val normaRepository = NormaRepository(getApplication())
    val normaBuscada: MutableSharedFlow<Pair<Int, TipoTexto?>> =
        MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    @OptIn(ExperimentalCoroutinesApi::class)
    val normaLeída = normaBuscada.distinctUntilChanged().transformLatest { (idNorma, tipoTexto) ->
        val norma = normaRepository.dameNorma(idNorma, tipoTexto)

        // Launched in viewModelScope, so a newer request cancelling this transform does not cancel
        // the usage record.
        if (norma is NormaLeída) viewModelScope.launch {
            delay(10000)
            // The registry instance is obtained on the IO dispatcher, off the main thread.
            val uds = withContext(Dispatchers.IO) {
                RegistroDeÚltimoAcceso.dameInstancia(getApplication())
            }
            uds.registrarUso(idNorma, norma.dato.infoNorma.norma)
        }

        // stateIn starts eagerly with NingunaNorma, so collectors see the empty state until the
        // first load emits.
        emit(norma)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, NingunaNorma.INSTANCE)
}
