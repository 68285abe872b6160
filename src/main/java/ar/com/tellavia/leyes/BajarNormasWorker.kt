/*
 * Downloads legal norms by id in the background and stores them in a local cache database, as a
 * WorkManager coroutine worker. doWork loads the Dependencia resources, then reads two parallel
 * input arrays (ids and text types) and passes them to handleActionBajar. That method walks the
 * arrays in order. For each id it reuses cached info or fetches and saves it, then downloads the
 * norm and stores it. A failure on one norm is logged and the loop moves to the next one;
 * cancellation is the only error that stops the loop.
 */
package ar.com.tellavia.leyes

import android.content.Context
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class BajarNormasWorker(appContext: Context, params: WorkerParameters) :
  CoroutineWorker(appContext, params) {

  override suspend fun doWork(): ListenableWorker.Result {
    Dependencia.cargar(applicationContext.resources)

    // Both keys must be present in the input data, otherwise the `!!` throws and the work fails.
    // The two arrays are matched by position, so tipoTexto must be at least as long as idNorma.
    val idNorma: IntArray = inputData.getIntArray("idNorma")!!
    val tipoTexto: Array<String> = inputData.getStringArray("tipoTexto")!!

    handleActionBajar(idNorma, tipoTexto)

    return ListenableWorker.Result.success(Data.EMPTY)
  }

  override suspend fun getForegroundInfo(): ForegroundInfo {
    val texto = "Actualizando caché de normas"
    val notificación = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
      .setContentTitle("Bajando de InfoLEG")
      .setContentText(texto)
      .setTicker("Actualizando cache de normas")
      .setOngoing(true)
      .setCategory(NotificationCompat.CATEGORY_PROGRESS)
      .setPriority(NotificationCompat.PRIORITY_LOW)
      .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
      .setSmallIcon(R.drawable.icono_notificacion)
      .build()
    return ForegroundInfo(123, notificación) // TODO hacer cancelable!!
  }

  /**
   * Baja y guarda las normas con los ids indicados
   */
  suspend fun handleActionBajar(idNormas: IntArray, tipoTextos: Array<String>) {
    // With no database instance, nothing is downloaded and doWork still returns success.
    val db = CacheDB.dameInstancia(applicationContext) ?: return

    Log.d("leyes", "Se van a bajar " + idNormas.size + " normas.")

    idNormas.indices.forEach { indice: Int ->
      val idNorma = idNormas[indice]
      var infoNorma = withContext(Dispatchers.IO) {
        db.cacheDao().infoNormaPorId(idNorma)
      }
      // This indexing sits outside the try block, so a shorter tipoTextos array ends the whole run
      // with an exception.
      val tipoTextoString = tipoTextos[indice]
      // A null result falls back to the norm's own default text type when bajarNorma is called
      // below.
      val tipoTexto = TipoTexto.dame(tipoTextoString)
      try {
        // The pause is skipped before the first norm only. For example, three ids give two
        // one-second pauses.
        if (indice != 0) delay(1000)  // Un segundo de pausa entre normas

        // On a cache miss the info is fetched and saved first, so a later run finds it in the
        // cache.
        if (infoNorma == null) {
          infoNorma = InfoNorma.bajáInfoNorma(idNorma)
          withContext(Dispatchers.IO) {
            db.cacheDao().guardarInfoNorma(infoNorma!!)
          }
        }

        val norma =
          NormaRepository.bajarNorma(infoNorma,
                                     idNorma,
                                     tipoTexto ?: infoNorma.getTipoTextoDefault(applicationContext))
        withContext(Dispatchers.IO) {
          guardarNorma(db, idNorma, norma)
        }
      } catch (e: CancellationException) {
        // La cancelación tiene que seguir propagándose.
        throw e;
      } catch (e: IOException) {
        // Network errors are only logged, and the loop continues with the next id.
        Log.e("leyes", "error bajando idNorma $idNorma desde servicio", e)
      } catch (e: Exception) {
        Log.e("leyes", "error bajando idNorma $idNorma desde servicio", e)
        // Any other error is also sent to Crashlytics, tagged with the id that failed.
        Firebase.crashlytics.let {
          it.log("bajando idNorma: $idNorma")
          it.recordException(e)
        }
      }
    }
  }

  companion object {
    const val CHANNEL_ID = "sabercual"
  }

  class TareaBajarNorma(val idNorma: Int, val tipoTexto: TipoTexto?)
}
