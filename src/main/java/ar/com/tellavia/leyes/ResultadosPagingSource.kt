/*
 * Loads a search's results for Paging one page at a time, moving forward only.
 */
package ar.com.tellavia.leyes

import android.app.Application
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlin.coroutines.cancellation.CancellationException

/**
 * Pages of a search's results, numbered from 1 as InfoLEG numbers them.
 */
class ResultadosPagingSource(val búsqueda: Búsqueda, val application: Application)
    : PagingSource<Int, Resultado>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Resultado> {
        val página = params.key ?: 1
        return try {
            val respuesta = búsqueda.buscar(página, application)
            // No previous key; the next one is página + 1 while pages remain, so with 3 páginas,
            // page 3 ends the list.
            LoadResult.Page(
                respuesta.resultados,
                null,
                if (página < respuesta.páginas) página + 1 else null
            )
        } catch (e: CancellationException) {
            // Rethrown, so a cancelled load stops instead of showing up as an error.
            throw e
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * With no refresh key, a refresh starts again at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Resultado>): Int? = null
}
