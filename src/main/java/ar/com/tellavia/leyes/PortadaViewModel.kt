/*
 * Holds the signed-in Google account, a login-attempt flag, a history backed by the dependencias
 * file under filesDir, and the search flows. buscar cancels any running search job before
 * launching buscarEnSegundoPlano in viewModelScope, which toggles _buscando and emits answers on
 * _resultado, exposed read-only as resultado and buscando.
 */
package ar.com.tellavia.leyes

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ar.com.tellavia.util.Historial
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PortadaViewModel(application: Application) : AndroidViewModel(application) {

    val cuentaGoogle = MutableLiveData<GoogleSignInAccount?>()
    var yaTratamosDeHacerLogin = false

    /**
     * Built on first access; historialDeDependenciasCargado touches it to force that.
     */
    val historialDependencias by lazy {
        Historial(
            File(
                application.filesDir,
                "dependencias"
            )
        )
    }

    var jobBúsqueda: Job? = null

    /**
     * Runs a direct search; its result arrives through resultado.
     */
    fun buscar(búsqueda: BúsquedaConParámetros) {
        jobBúsqueda?.cancel()
        jobBúsqueda = viewModelScope.launch { buscarEnSegundoPlano(búsqueda) }
    }

    /**
     * No replay: an answer emitted while nothing collects is dropped.
     */
    val _resultado = MutableSharedFlow<Búsqueda.Respuesta>()
    val resultado: SharedFlow<Búsqueda.Respuesta> = _resultado.asSharedFlow()
    val _buscando = MutableStateFlow(false)
    val buscando: StateFlow<Boolean> = _buscando.asStateFlow()
}
