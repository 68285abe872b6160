/*
 * Runs one search for page 1, logs it to Firebase Analytics and emits the answer on _resultado;
 * the finally block clears _buscando on every exit.
 */
package ar.com.tellavia.leyes

import ar.com.tellavia.leyes.BúsquedaKt.informarError
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import java.util.concurrent.CancellationException

internal suspend fun PortadaViewModel.buscarEnSegundoPlano(
    búsqueda: BúsquedaConParámetros
) {
    _buscando.value = true
    try {
        val r = try {
            búsqueda.buscar(1, getApplication())
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            // When informarError does not handle the error it is wrapped and thrown; otherwise the
            // function returns and nothing is emitted.
            if (!informarError(getApplication(), ex)) {
                throw RuntimeException("Error buscando. parámetros de búsqueda=$búsqueda", ex)
            } else {
                return
            }
        }
        _buscando.value = false
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS) {
            param(FirebaseAnalytics.Param.SEARCH_TERM, búsqueda.toString())
        }
        _resultado.emit(r)
    } finally {
        _buscando.value = false
    }
}
