/*
 * Runs a search against a remote web form and turns the HTML reply into a Respuesta with the total
 * page count and the parsed results. Each subclass supplies the URL through endpoint and its own
 * form fields through addTo. buscar posts the form, waits for the reply without blocking, and
 * parses each table row with the companion's regular expressions. It then stores the results in
 * the local database in the background and caches BúsquedaDeVinculadas replies in cachéVínculos.
 * Whether or not the reply came from that cache, it then records the result ids as recently used.
 */
package ar.com.tellavia.leyes

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.util.Log
import ar.com.tellavia.leyes.BúsquedaKt.cachéVínculos
import ar.com.tellavia.leyes.BúsquedaKt.meses
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.Firebase
import java.io.IOException
import java.nio.charset.Charset
import java.util.Calendar
import java.util.GregorianCalendar
import ar.com.tellavia.util.Utils
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response

abstract class Búsqueda: Parcelable {

	abstract val endpoint: HttpUrl
	/**
	 * Implementations add their own fields to the given builder and return it; buscar ignores the
	 * return value and uses the builder it passed in.
	 */
	abstract fun addTo(builder: FormBody.Builder): FormBody.Builder

	class Respuesta(val páginas: Int, val resultados: List<Resultado>)

	@SuppressLint("LogNotTimber")
	open suspend fun buscar (página: Int, context: Context): Respuesta = withContext(Dispatchers.IO) {
		val db = CacheDB.dameInstancia(context)

		/**
		 * Only BúsquedaDeVinculadas uses cachéVínculos. A cache hit skips the request and parsing
		 * but still records recent use.
		 */
		var res = if (this@Búsqueda is BúsquedaDeVinculadas) {
			cachéVínculos.get(this@Búsqueda)
		} else {
			null
		}

		if (res == null) {
			val fb = FormBody.Builder(Charset.forName("ISO-8859-1"))
			addTo(fb)
			// Pages 1 and below send no paging fields. For example, página 3 adds irAPagina=3
			// along with desplazamiento.
			if (página > 1) {
				fb.add("desplazamiento", "AP")
				fb.add("irAPagina", página.toString())
			}

			val rb = Request.Builder()
			rb.url(endpoint)
			rb.method("POST", fb.build())
			val rq = rb.build()

			val call = Aplicacion.okHttpClient.newCall(rq)

			// Wraps the asynchronous OkHttp call in a suspension point. Cancelling the coroutine
			// cancels the call, and a network failure resumes buscar with the IOException.
			val s = suspendCancellableCoroutine<String> { cont ->
				cont.invokeOnCancellation {
					call.cancel()
				}

				call.enqueue(object : Callback {
					override fun onFailure(c: Call, e: IOException) {
						cont.resumeWithException(e)
					}

					override fun onResponse(c: Call, response: Response) {
						// The response is closed once the body has been read into a string; a
						// failure reading it resumes with that exception.
						response.use {
							cont.resumeWith(runCatching { it.body!!.string() })
						}
					}
				})
			}

			val r = context.resources
			// Dependencia must be loaded before Dependencia.dame is called while building each
			// Norma below.
			Dependencia.cargar(r)

			fun infoParaDebug () = "buscando: ${this@Búsqueda} p$página"

			// An error block in the page aborts the whole search with an exception rather than
			// returning an empty result.
			errorPat.find(s)?.let {
				throw ErrorDeAplicación("InfoLEG dice: ${it.groupValues[1]}")
			}

			val esBúsqPorParams = this@Búsqueda is BúsquedaConParámetros

			// Parameter searches put type, name and number on separate lines, while other searches
			// separate them with &nbsp;, so each needs its own pair of patterns.
			val patrónNombre = if (esBúsqPorParams) conParamsNomPat else otrasBúsquedasNomPat
			val patrónLey = if (esBúsqPorParams) conParamsLeyPat else otrasBúsquedasLeyPat
			// Each table row that links to verNorma is parsed on its own. A row that fails any
			// step is logged and dropped by mapNotNull, so resultados can be shorter than the
			// number of rows.
			val resultados = verNormaPat.findAll(s).map { it.value }.mapNotNull { texto ->
				try {
					val idNorma = (idNormaPat.find(texto)?.groupValues?.get(1)
						?: throw IllegalStateException("no encontré el id")).toInt()
					val bis: Int
					// The name pattern needs a trailing "/ n" group. For text ending "27 / 2" it
					// gives número 27 and bis 2; otherwise the Ley pattern is tried and bis is -1.
					val nombrePatMatch = patrónNombre.find(texto)
					val tipoMatch = if (nombrePatMatch != null) {
						bis = nombrePatMatch.groupValues[4].toInt()
						nombrePatMatch
					} else {
						val leyPatMatch = patrónLey.find(texto) ?: throw IllegalStateException("no encontré el tipo")
						bis = -1
						leyPatMatch
					}
					val tipo = tipoMatch.groupValues[1]
					val nombre = tipoMatch.groupValues[2]
					// "S/N": sin número
					val número = tipoMatch.groupValues[3].let { if (it == "S/N") -1 else it.toInt() }

					val dependenciaMatch = dependenciaPat.find(texto)
					// An empty capture counts as missing and throws, which drops the row.
					val dependencia = dependenciaMatch?.groupValues?.get(1)?.let {
						if (it.isNotEmpty()) {
							Utils.sacarEntidadesHTML(it)
						} else {
							null
						}
					} ?: throw IllegalStateException("No encontré la dependencia")

					// First tries the layout that has an italic opening text. If that fails it
					// falls back to tema and título only, and if neither matches all three stay
					// null.
					var temaTítuloTextosMatch = temaTítuloComienzoPat.find(texto)
					val comienzo: String?
					if (temaTítuloTextosMatch != null) {
						comienzo = temaTítuloTextosMatch.groupValues[3].replace("&quot;", "\"")
					} else {
						temaTítuloTextosMatch = temaTítuloPat.find(texto)
						comienzo = null
					}
					val tíTulo: String?
					val tema: String?
					if (temaTítuloTextosMatch != null) {
						tema = temaTítuloTextosMatch.groupValues[1].replace("&quot;", "\"")
						tíTulo = temaTítuloTextosMatch.groupValues[2].replace("&quot;", "\"")
					} else {
						tema = null
						tíTulo = null
					}

					// For a match like "5-x-2020", the day is 5, the year 2020, and the month is
					// the index of x in meses. The time of day stays that of the new
					// GregorianCalendar.
					val fechaPublicacionMatch = fechaPublicaciónPat.find(texto)
					val fecha = fechaPublicacionMatch?.let {
						val fechaStr = fechaPublicacionMatch.groupValues[1]
						val mesStr = fechaPublicacionMatch.groupValues[2]
						val añoStr = fechaPublicacionMatch.groupValues[3]

						val cal = GregorianCalendar()
						cal.set(Calendar.DAY_OF_MONTH, fechaStr.toInt())
						cal.set(Calendar.MONTH, meses.indexOf(mesStr))
						cal.set(Calendar.YEAR, añoStr.toInt())
						cal.time
					}

					Resultado(
						idNorma,
						Norma(
							TipoNorma.dameONo(tipo) ?: throw IllegalArgumentException("no hay tipo $tipo"),
							if (nombre.isNullOrEmpty()) {
								null
							} else {
								nombre
							},
							número,
							bis,
							Dependencia.dame(dependencia)
						),
						tema,
						tíTulo,
						comienzo,
						fecha
					)
				} catch (e: Exception) {
					// The failing row's raw HTML and the search description go to Crashlytics
					// before the exception is recorded.
					val cl = Firebase.crashlytics
					cl.log("texto: $texto")
					cl.log("Info: ${infoParaDebug()}")
					cl.recordException(e)
					Log.e("leyes", "error interpretando resultado", e)
					null
				}
			}.toList()

			// Defaults to one page when no page counter appears; only parameter searches report
			// that absence.
			var páginas = 1
			val pagMatch = pagPat.find(s)
			if (pagMatch != null) {
				páginas = pagMatch.groupValues[1].toInt()
			} else if (esBúsqPorParams) {
				Firebase.crashlytics.apply {
					log("Info: ${infoParaDebug()}")
					recordException(RuntimeException("No encontré la cantidad de páginas del resultado!"))
				}
				Log.e("leyes", "No encontré la cantidad de páginas del resultado!")
			}

			res = Respuesta(páginas, resultados)

			// Meto todo en la “base de datos”
			if (db != null) {
				// The insert runs in GlobalScope, so buscar returns without waiting for it. Each
				// row stores the norma's id and its last use in epoch seconds.
				GlobalScope.launch(Dispatchers.IO) {
					res!!.resultados.forEach {
						val cv = db.contentValues(it.norma)
						cv.put("idnorma", it.idNorma)
						cv.put("ult_uso", System.currentTimeMillis() / 1000)
						db.db.insert("norma", null, cv)
					}
				}
			}

			if (this@Búsqueda is BúsquedaDeVinculadas)
				cachéVínculos.put(this@Búsqueda, res)
		}

		// Ahora hay que agregar los resultados a la lista de "accesos recientes"
		RegistroDeÚltimoAcceso.dameInstancia(context).cachearÚltimoUso(ArrayList<Int>().apply {
			res!!.resultados.forEach {
				add(it.idNorma)
			}
		})

		/**
		 * res is set at this point, either by the cache hit or by the parse above.
		 */
		res!!
	}

	companion object {
		/**
		 * Captures the message up to its last non-space character before the next tag.
		 */
		val errorPat = Regex("<(?:span|div) class=\"error\">([^<]*\\S)\\s*<")
		/**
		 * Allows an optional ";…" path segment before the query string, and captures the numeric
		 * id.
		 */
		val idNormaPat = Regex("href=\"/infolegInternet/verNorma\\.do(?:;[^?]*)?\\?id=(\\d+)\"")
		val dependenciaPat = Regex("\\d+</a>(?:<br/>)?\\s*((?:[/A-ZÑ ().,s-]+|&quot;)+)<br/>")

		val conParamsNomPat = Regex("<a [^>]*verNorma[^>]*>(.*)\\n[ \t]*(.*)\\n[ \t]*(\\d+|S/N)\\s*/\\s*(\\d+)<")
		val conParamsLeyPat = Regex("<a [^>]*verNorma[^>]*>(Ley)\\n[ \t]*(.*)\\n[ \t]*(\\d+|S/N)<")

		val otrasBúsquedasNomPat = Regex("<a [^>]*verNorma[^>]*>(.*)&nbsp;(.*)\\s*(\\d+|S/N)\\s*/\\s*(\\d+)<")
		val otrasBúsquedasLeyPat = Regex("<a [^>]*verNorma[^>]*>(Ley)&nbsp;(.*)\\s*(\\d+|S/N)<")

		val temaTítuloComienzoPat = Regex("<td valign=\"top\">\\s*<b>(.*?)</b><br/>\\s*(.*?)<br/>\\s*<span class=\"vr_marron10\"><i>(.*)</i></span>\\s*</td>")
		val fechaPublicaciónPat = Regex("<a href=\"/infolegInternet/verBoletin\\.do(?:;js\\S*?)?\\?fechaNro=nro&amp;id=\\d+\">(\\d+)-([a-z]+)-(\\d+)</a>")
		val temaTítuloPat = Regex("<td class=\"vr_azul11\">\\s*<b>(.*?)</b>\\s*<br/>\\s*(.*?)\\s*</td>")
		/**
		 * The lazy match with DOT_MATCHES_ALL lets a row span lines but stop at its first </tr>.
		 */
		val verNormaPat = Regex("<tr>.*?verNorma.*?</tr>", RegexOption.DOT_MATCHES_ALL)
		/**
		 * Takes the number just before "página", which may be written with either an HTML entity
		 * or a literal accent.
		 */
		val pagPat = Regex("(?s)paging_cantidad\">[^<]*en\\s+(\\d+)\\s+p(?:&aacute;|á)gina")
	}
}
