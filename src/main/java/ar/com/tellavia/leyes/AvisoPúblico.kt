/*
 * Checks a remote HTML notice at most once every six hours and, when it is new, shows it in a
 * dialog. The companion's mostrar sends the saved ETag as If-None-Match, then suspends until the
 * OkHttp callback resumes it with either the body and the new ETag or nulls. A returned body is
 * loaded into a WebView. When the page finishes loading, a new AvisoPúblico is given that WebView
 * and shown, and only then is the new ETag saved.
 */
package ar.com.tellavia.leyes

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import ar.com.tellavia.util.Utils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * Dialog that only hosts a WebView already loaded by mostrar, so webView must be set before show()
 * is called.
 */
class AvisoPúblico : DialogFragment() {
    /**
     * Because the instance is retained, this reference survives configuration changes and the
     * recreated dialog reuses the loaded page.
     */
    private var webView: WebView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setView(webView)
        builder.setPositiveButton("Cerrar") { d, _ -> d.dismiss() }
        return builder.create()
    }

    override fun onDestroyView() {
        (webView?.parent as? ViewGroup)?.removeView(webView)
        super.onDestroyView()
    }

    companion object {
        /**
         * Time in milliseconds of the last HTTP response received. It is held in memory only, so
         * it starts at 0 and the first call in a process always checks.
         */
        var últimaVerificación: Long = 0

        /**
         * Returns true when any comma-separated old tag appears among the new ones, for example
         * "\"a\", \"b\"" against "\"b\"". Returns false when either value is null.
         */
        private fun coincideAlgúnTag(old: String?, new: String?): Boolean {
            if (old != null && new != null) {
                val tagsViejos = old.split(Regex("\\s*,\\s*"))
                val tagsNuevos = new.split(Regex("\\s*,\\s*"))
                if (tagsViejos.isNotEmpty()) {
                    return tagsViejos.any { it in tagsNuevos }
                }
            }
            return false
        }

        suspend fun mostrar(act: LeyesArgentinasActivity) {
            // 6 * 3600 * 1000 = 21,600,000 ms, which is six hours and fits in an Int.
            if (System.currentTimeMillis() - últimaVerificación < 6 * 3600 * 1000) return
            if (!Utils.hayInternetParaTodos(act, false)) return
            val requestBuilder = Request.Builder()
                .tag(act)
                .url("https://www.avisos.example/android/leyes/aviso.html")
            val sp =
                PreferenceManager.getDefaultSharedPreferences(act)
            val tagsAnteriores = sp.getString("tags.aviso", null)
            if (tagsAnteriores != null) {
                // Lets the server answer 304 when the notice is unchanged.
                requestBuilder.header("If-None-Match", tagsAnteriores)
            }

            // Waiting for check
            val call = Aplicacion.okHttpClient.newCall(requestBuilder.build())
            // Every path in the callback resumes exactly once, and cancelling the coroutine
            // cancels the HTTP call.
            val (html, tagsNuevos) = suspendCancellableCoroutine<Pair<String?, String?>> { continuation ->
                continuation.invokeOnCancellation { call.cancel() }

                FirebasePerfOkHttpClient.enqueue(call, object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            Log.e("leyes-aviso", "Error buscando nuevo aviso", e)
                            continuation.resume(null to null)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            response.body.use { body ->
                                val tagsNuevos = response.header("ETag")
                                // Only set on a response, so after onFailure the next call retries
                                // at once.
                                últimaVerificación = System.currentTimeMillis()
                                val rc = response.code
                                when {
                                    // Treated as "no new notice": 304, 404, any 5xx (503 / 100 =
                                    // 5), or an ETag shared with the saved ones.
                                    rc == 304 || rc == 404 || rc / 100 == 5 || coincideAlgúnTag(tagsAnteriores, tagsNuevos) -> {
                                        // Está todo bien, no pasa nada.
                                        if (Log.isLoggable("leyes-aviso", Log.DEBUG))
                                            Log.d("leyes-aviso", "No hay nuevo aviso. rc=$rc,  old=$tagsAnteriores, new=$tagsNuevos")
                                        continuation.resume(null to null)
                                    }
                                    rc == 200 -> {
                                        if (Log.isLoggable("leyes-aviso", Log.DEBUG))
                                            Log.d("leyes-aviso", "Hay nuevo aviso. rc=$rc,  old=$tagsAnteriores, new=$tagsNuevos")
                                        // A body cut short counts as no notice, like a failed call.
                                        continuation.resume(try { body!!.string() to tagsNuevos } catch (e: IOException) { null to null })
                                    }
                                    else -> {
                                        // Any other code, such as 403, is logged and yields no
                                        // notice.
                                        Log.e("leyes-aviso", "Error buscando nuevo aviso. rc=$rc,  old=$tagsAnteriores, new=$tagsNuevos")
                                        continuation.resume(null to null)
                                    }
                                }
                            }
                        }
                    })
            }

            // Null covers failure, no new notice and unexpected codes.
            if (html == null) return
            val wv = WebView(act)
            // Setting the base to the notice's own URL makes relative links and resources in the
            // HTML resolve against it.
            wv.loadDataWithBaseURL(
                "https://www.avisos.example/android/leyes/aviso.html",
                html,
                null,
                null,
                "https://www.avisos.example/android/leyes/aviso.html")
            // Lets the dialog's own background show through the page.
            wv.setBackgroundColor(Color.TRANSPARENT)
            wv.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // Showing after state is saved would throw. Returning here also skips saving
                    // the ETag, so the same notice is offered again on a later check.
                    if (act.supportFragmentManager.isStateSaved) return
                    val avisoPúblico = AvisoPúblico()
                    @Suppress("DEPRECATION")
                    avisoPúblico.retainInstance = true
                    avisoPúblico.webView = wv
                    avisoPúblico.show(act.supportFragmentManager, "aviso")
                    // The tag is stored only once the dialog has been shown; apply() writes it
                    // asynchronously.
                    sp.edit().putString("tags.aviso", tagsNuevos).apply()
                }
            }

        }
    }


}
