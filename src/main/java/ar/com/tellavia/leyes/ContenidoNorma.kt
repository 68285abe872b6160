/*
 * Rewrites the HTML of a legal norm into a form for local display, and lists its headings and
 * articles. `crear` builds the object and then runs a fixed chain of regex passes over `texto` on
 * a background dispatcher. The passes turn title, chapter and book lines into headings, simplify
 * tables and cells, and strip analytics scripts and the header box. They also inject viewport meta
 * tags, a local script and a local stylesheet, turn links and law mentions into
 * `javascript:leyArgentina` calls, and give article paragraphs ids. Order matters: title anchors
 * recorded in the first pass redirect internal links later, and `partes` is filled last from the
 * ids that earlier passes wrote.
 */
package ar.com.tellavia.leyes

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import ar.com.tellavia.util.Utils
import java.io.Serializable
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The constructor only stores the raw text; `partes` stays empty and nothing is rewritten unless
 * the object comes from `crear`.
 */
class ContenidoNorma(
    t: String,
    val tipoTexto: TipoTexto,
    var infoNorma: InfoNorma
) : Serializable {

    /**
     * One navigable part of the norm: the value of an `id` attribute (such as `tit-II`, `cap-3` or
     * `art-14-bis`) and a short readable title.
     */
    class Parte(val id: String, val título: String) : Serializable, Parcelable {
        /**
         * This form (`id->título`) is what the debug log at the end of `crear` prints.
         */
        override fun toString() = "$id->$título"
        override fun describeContents() = 0
        /**
         * The write order (id, then title) must match the read order in `CREATOR`.
         */
        override fun writeToParcel(target: Parcel, flags: Int) {
            with(target) {
                writeString(id)
                writeString(título)
            }
        }

        companion object {
            private const val serialVersionUID = 1L

            @JvmField
            val CREATOR = object : Parcelable.Creator<Parte> {
                override fun createFromParcel(source: Parcel): Parte {
                    // Both strings are expected non-null, since `writeToParcel` always writes the
                    // two fields; a null here throws.
                    return Parte(source.readString()!!, source.readString()!!)
                }

                override fun newArray(size: Int): Array<Parte?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Filled in document order by the last pass of `crear`, one entry per matched id, with no
     * deduplication.
     */
    val partes = mutableListOf<Parte>()

    var texto = t

    companion object {
        private const val serialVersionUID = 1L

        // Contenido de una cadena JS entre comillas simples dentro de un atributo href "javascript:".
        private fun cadenaJs(s: String): String {
            val sb = StringBuilder(s.length)
            for (c in s) {
                if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' || c == '%' ||
                        c < ' ' || c == '\u2028' || c == '\u2029')
                    sb.append("\\u%04x".format(c.code))
                else
                    sb.append(c)
            }
            return sb.toString()
        }

        /**
         * Must be called from a coroutine. `apply` returns the same instance after all passes have
         * run on `Dispatchers.Default`.
         */
        suspend fun crear(t: String, tipoTexto: TipoTexto, info: InfoNorma) =
            ContenidoNorma(t, tipoTexto, info).apply {

                withContext(Dispatchers.Default) {
                    // Títulos: se guardan sus anclas internas para redirigir después los enlaces.
                    val títulos = HashMap<String, String>()
                    // For example, `<P ALIGN="CENTER"><a name="t2"></a>TITULO II</P>` becomes `<h2
                    // id='tit-II'>TÍTULO II</h2>`, and `títulos["t2"] = "tit-II"` is recorded.
                    // Without the inner anchor, nothing is recorded.
                    val tmp = "(?i)<P ALIGN=\"CENTER\">(?:<a name=\"([^\"]+)\"></a>)?T(?:I|Í|&Iacute;)TULO ([1-9IVXCLD]+)</P>".toRegex().replace(texto) {
                        val titInternalId = it.groupValues[1]
                        val titId = it.groupValues[2]
                        if (titInternalId.isNotBlank())
                            títulos[titInternalId] = "tit-$titId"
                        "<h2 id='tit-$titId'>TÍTULO $titId</h2>"
                    }
                    // If any title was converted, chapters nest one level below as `h3`; otherwise
                    // they become `h2`. For example, `CAPITULO 3` becomes `<h3 id='cap-3'>` when
                    // titles exist.
                    val convertidoATitulos = tmp != texto
                    texto = tmp
                    var p = Pattern.compile("(?i)<P ALIGN=\"CENTER\">CAP(?:I|Í|&Iacute;)TULO ([1-9IVXCLD]+)</P>")
                    val cambio = if (convertidoATitulos) "<h3 id='cap-$1'>CAPÍTULO $1</h3>" else "<h2 id='cap-$1'>CAPÍTULO $1</h2>"
                    texto = p.matcher(texto).replaceAll(cambio)


                    texto = texto.replace("N&deg;", "N&ordm;")

                    // Voy a convertir todos los h? que por su contenido bien pueden ser considerados "h1"
                    p = Pattern.compile("(?i)(?s)<table[^>]*>\\s*<tbody>\\s*<tr>\\s*<td[^>]*>\\s*<(?:p align=\"center\"|span style=\"font-weight: bold;\")>(?:&nbsp;)*(.*)</(?:p|span)>\\s*</td>\\s*</tr>\\s*</tbody>\\s*</table>")
                    texto = p.matcher(texto).replaceAll("<h1>$1</h1>")

                    // Buscar todos los tableXYZ y poner class=tdc (Table-Default-Config) para controlar
                    // el tamaño de los mismos con CSS.
                    p = Pattern.compile("(?i)(?s)<table style=\"(?:background-color: transparent; )?width: (7\\d\\d|69[789])px; ((height: \\d+px;|text-align: left; margin-left: auto; margin-right: auto;)\" border=\"[01]\" (cellpadding=\"[02]\" )?cellspacing=\"[20]\"|height: (42|114|68|70|90)px;\")>")
                    texto = p.matcher(texto).replaceAll("<table class=tdc>")

                    // The tempered `((?!</table>).)*` keeps each match inside one table. Any table
                    // whose text contains `arts.` loses its attributes and gets `class=tdc`,
                    // including tables already given that class above.
                    p = Pattern.compile("(?i)(?s)<table[^>]*>(((?!</table>).)*arts\\.)")
                    texto = p.matcher(texto).replaceAll("<table class=tdc>$1")

                    // The three `LIBRO` passes produce `h2` without an id, so books never become
                    // entries in `partes`.
                    p = Pattern.compile("(?i)(?s)<p style=\"color: rgb\\(0, 0, 0\\); font-weight: bold;\" align=\"center\">(LIBRO .*?)</p>")
                    texto = p.matcher(texto).replaceAll("<h2>$1</h2>")


                    p = Pattern.compile("(?s)<p(?: [^>]*)?>(?:<(?:font|span|b)(?: [^>]*)?>)+(LIBRO .*?)(?:<br>)?(?:\\s*</font>|\\s*</b>|\\s*</span>)+(\\s*</p>)?")
                    texto = p.matcher(texto).replaceAll("<h2>$1</h2>")

                    p = Pattern.compile("(?s)(?:<br>\\s*)*<span[^>]*>\\s*(LIBRO[^<]*)\\s*(<br>\\s*)*</span>")
                    texto = p.matcher(texto).replaceAll("<h2>$1</h2>")


                    // Cells whose text starts with `arts` lose their font/span/b wrappers and keep
                    // only the text.
                    p = Pattern.compile("(?s)<td[^>]*>(?:\\s*<(?:font|span|b)(?: [^>]*)?>)*(\\s*arts[^>]*)(?:<br>)?(?:\\s*</font>|\\s*</b>|\\s*</span>)+\\s*</td>")
                    texto = p.matcher(texto).replaceAll("<td>$1</td>")

                    // Se simplifican los td con estilos de color y tamaño fijos.
                    p = Pattern.compile("(?s)<td (?:style=\"(?:color: rgb\\(0, 0, 0\\);\\s*|(?:height|width): \\d+px;\\s*)*\")?\\s*(?:width=\"\\d+\")?>")
                    texto = p.matcher(texto).replaceAll("<td>")

                    // una que se me escapó...
                    p = Pattern.compile("(?s)<td style=\"font-size: 13px; background-color: rgb\\(255, 255, 255\\); color: rgb\\(0, 0, 0\\); vertical-align: top; width: \\d+px;\">")
                    texto = p.matcher(texto).replaceAll("<td>")

                    // Los anchos fijos los cambio por otros responsive.
                    p = Pattern.compile("(?i)<table ([^>]*)width=\"6\\d\\d\">")
                    texto = p.matcher(texto).replaceAll("<table $1width=\"100%\">")

                    // Se quitan los atributos ALIGN.
                    p = Pattern.compile("(?i) ALIGN=\"[^\"]*\"")
                    texto = p.matcher(texto).replaceAll("")

                    // Los scripts de gtag
                    p = Pattern.compile("(?s)(<!-- Global site tag .*?</script>|<script.*?gtag\\(.*?</script>)\n*")
                    texto = p.matcher(texto).replaceAll("")

                    // Every `</head>` gets the viewport meta tags and the local script inserted
                    // before it.
                    p = Pattern.compile("(?i)</head>")
                    texto = p.matcher(texto).replaceAll("\n" +
                            "<meta name='HandheldFriendly' content='true'>\n" +
                            "<meta name='viewport' content='width=device-width, height=device-height, user-scalable=yes'>\n" +
                            "<script src='file:///android_asset/script.js'></script>\n" +
                            "</head>")

                    // Las etiquetas link autocerradas pasan a la forma HTML.
                    p = Pattern.compile("(?i)<link ([^>]+) />")
                    texto = p.matcher(texto).replaceAll("<link \$1>")

                    // Se quitan los atributos del body.
                    p = Pattern.compile("(?i)<BODY[^>]*>")
                    texto = p.matcher(texto).replaceAll("<body>")

                    // Se elimina el cuadro de encabezado de la norma.
                    p = Pattern.compile("(?s)<div\\s+id\\s*=\\s*\"?encabezado_norma\"?\\s*>.*?</\\s*div\\s*>")
                    texto = p.matcher(texto).replaceAll("")

                    // Hoja de estilos local.
					p = Pattern.compile( "(?s)(=\\s*\"?)[^\\s\"]*normas\\.css" )
					texto = p.matcher(texto).replaceAll( "$1file:///android_asset/estilo.css" )

                    // Enlaces de infoleg a otras normas.
                    p = Pattern.compile("(?i)<A HREF=\"http://www\\.infoleg\\.gob\\.ar/scripts1/busquedas/cnsnorma.asp\\?tipo=Ley&amp;nro=(\\d+)\">")
                    texto = p.matcher(texto).replaceAll("<a href=\"javascript:leyArgentina.ver('ley', \$1)\">")

                    // Both infoleg id URL forms map to `verPorId(id, null, null)`.
                    p = Pattern.compile("(?i)<A HREF=\"http://www\\.infoleg\\.gob\\.ar/(?:infolegInternet/verNorma.do\\?id=|scripts1/busquedas/norma.asp\\?num=)(\\d+)\">")
                    texto = p.matcher(texto).replaceAll("<a href=\"javascript:leyArgentina.verPorId(\$1, null, null)\">")

                    // Enlaces a partes de la misma norma. Ejemplo:
                    // <a href="res_389_97_art_1.htm"> <font
                    // face="Times New Roman">Artículo
                    // 1°</font> </a>
                    texto = "(?i)(?s)<a href=\"([^\"']*)\\.htm\">\\s*(.*?)(\\s*(?:<br>)?\\s*)</a>".toRegex()
                            .replace(texto) {
                                // For the commented example, `url` is `res_389_97_art_1` and
                                // `sufijo` takes the trailing space, because the lazy group 2
                                // stops as soon as group 3 and `</a>` can match. After cleaning,
                                // the title is `Artículo 1°`, and the call becomes
                                // `verPorId(<normaId>, 'res_389_97_art_1', 'Artículo 1°')`. The
                                // visible link text is kept unchanged.
                                val url = it.groupValues[1]
                                val tituloParcial = it.groupValues[2]
                                val sufijo = it.groupValues[3]
                                val novedadId = infoNorma.normaId
                                val clean = tituloParcial
                                        .replace("(?i)<br\\s*/?>".toRegex(), " ")
                                        .replace("\\s+".toRegex(), " ")
                                // Whitespace is collapsed first because `.` here does not cross
                                // line breaks, and the font tags of the example span one.
                                val tituloCln = clean.replace("<font[^>]*>(.*)</font>".toRegex(), "$1")
                                // Entities are decoded before escaping. Otherwise a text such as
                                // &quot; would pass through and be decoded by the HTML parser
                                // inside the attribute.
                                val urlJs = cadenaJs(Utils.sacarEntidadesHTML(url))
                                val tituloJs = cadenaJs(Utils.sacarEntidadesHTML(tituloCln))
                                "<a href=\"javascript:leyArgentina.verPorId($novedadId, '$urlJs', '$tituloJs')\">$tituloParcial$sufijo</a>"
                            }


                    // Por ejemplo, "<a href="#cap-XI">"
                    texto = "(?i)<a href=\"#([^\"]+)\">".toRegex()
                            .replace(texto) {
                                var destino = it.groupValues[1]
                                val tituloConvertido = títulos[destino]
                                if (tituloConvertido != null)
                                    destino = tituloConvertido
                                "<a href=\"#$destino\">"
                            }

                    // Las menciones a leyes y decretos dentro del cuerpo pasan a ser enlaces.
                    val bodyPos = texto.indexOf("<body>")
                    // The groups are: 1, an optional article number; 2, the kind; 3, a number with
                    // an optional thousands dot; 4, an optional year as `/yyyy`, `/yy` or `del d
                    // de mes de yyyy`. For example, `artículo 5 de la Ley 24.240/93` gives `5`,
                    // `Ley`, `24.240` and `/93`.
                    val releyes =
                            "(?:art(?:\\S*culo|.) (?:N[°º] )?(\\d+)[°º]?\\s+(?:de\\s+la|del)\\s+)?" +
                                    "([dD]ecreto[\\s/]+[Ll]ey|[Ll]ey|[dD]ecreto(?:\\s+[Rr]eglamentario)?)" +
                                    "\\s+(?:N[°º]\\s+)?((?:\\d{1,2}\\.?)?\\d{1,3})(/[12]\\d{3}|/\\d\\d|\\s+del\\s+\\d+\\s+de\\s+[a-z]+\\s+de\\s+[12]\\d{3})?"
                    texto = Regex(releyes).replace(texto) {
                        if (it.range.first < bodyPos)
                            return@replace it.value

                        // Line breaks and runs of spaces read as one space.
                        val tipo = when (it.groupValues[2].lowercase().replace("\\s+".toRegex(), " ")) {
                            "decreto ley", "decreto/ley" -> TipoNorma.DECRETO_LEY
                            "ley" -> TipoNorma.LEY
                            "decreto", "decreto reglamentario" -> TipoNorma.DECRETO
                            else -> return@replace it.value
                        }
                        // `24.240` becomes 24240; at most five digits are captured, so `toInt`
                        // cannot overflow.
                        val numero = it.groupValues[3].replace(".", "").toInt()
                        val año =
                            if (it.groupValues[4].isEmpty()) -1 else
                                it.groupValues[4].replace(Pattern.compile("(?s)^.*\\D(\\d+)$").toRegex(), "$1").toInt()

                        // Two-digit years pivot at 30: 5 becomes 2005 and 93 becomes 1993. The
                        // values -1 and four-digit years pass through, and -1 is written into the
                        // call as is.
                        val añoReal = if (año in 0..29) año + 2000
                        else if (año in 30..99) año + 1900
                        else año

                        // Mentions of the norm being shown (same type and number, whatever the
                        // year) stay plain text. Otherwise, the example gives `ver(<lowercased
                        // desc>, 24240, 1993, 'art-5')`.
                        if (infoNorma.norma.tipo != tipo || numero != infoNorma.norma.número) {
                            val articulo =
                                if (it.groupValues[1].isBlank()) "null" else "'art-${it.groupValues[1]}'"
                            val minuscularTipo = tipo.desc.lowercase()
                            "<a href=\"javascript:leyArgentina.ver('$minuscularTipo', $numero, $añoReal, $articulo)\">${it.value}</a>"
                        } else it.value
                    }


                    //  Art. 5: El
                    // <P ...><b><span...><a name='136'></a><span ...><span style='font-family: Times New Roman, Times pt; color: black;'>ART&Iacute;CULO 136° - </span></span></b>
                    texto = Regex("(?i)(?u)<P(?: [^>]*)?>((?:<b>|<a name=[^>]*>)*ART(?:(?:I|Í|&Iacute;)CULO|\\.)\\s*)" +
                            "(?:</?B>\\s*)*" +
                            "(\\d+)([º°]?\\.?\\s*)(bis|ter|quater|quinter)?" +
                            "(\\.?:?\\s*(?:</?B>\\s*)*[-–—]?\\s*[<A-Z])")
                            .replace(texto) {
                                // The match runs from a paragraph's opening tag to the first
                                // character of the article text, which is kept in `resto`. The old
                                // `<P ...>` tag is replaced with attributes dropped. For example,
                                // `<P><b>ARTICULO 14 bis.- El` becomes `<p id='art-14-bis'
                                // class=articulo><b>ARTICULO 14 bis.- El`. Because of `(?i)`,
                                // `bis` may arrive in upper case, which is why it is lowercased
                                // for the id.
                                val pre = it.groupValues[1]
                                val artNum = it.groupValues[2]
                                val gradoMStyle = it.groupValues[3]
                                val artBis = it.groupValues[4]
                                val resto = it.groupValues[5]
                                val links = if (artBis.isNotEmpty()) "-${artBis.lowercase()}" else ""
                                "<p id='art-$artNum$links' class=articulo>${pre}${artNum}${gradoMStyle}${artBis}${resto}"
                            }

                    // quiero transformar
                    //     <br><font face="Times New Roman, Times" size="2">Art&iacute;culo
//2°-</font>
                    //<br><span style='font-size:12.0pt;font-family:"Times New Roman","serif"'>ART&Iacute;CULO 2º.-</span><span
//style='font-family:"Times New Roman","serif"'>&nbsp;</span>

                    p = Pattern.compile("(?i)(?u)<br>[\\s\\n]*((?:<span [^>]+>)?)(ART(?:(?:I|Í|&Iacute;)CULO|\\.)\\s+)(\\d+)([º°]?\\.?(?: &#8212;|\\.?- ))")
                    // The `<br>` is consumed and replaced by the opening paragraph. For example,
                    // `<br>ART&Iacute;CULO 2º.- ` becomes `<p id='art-2'
                    // class=articulo>ART&Iacute;CULO 2º.- `. A space is required after the dash.
                    texto = p.matcher(texto).replaceAll("<p id='art-$3' class=articulo>$1$2$3$4")


                    // Vamos a tomar todas las expresiones del tipo "^<(p|h.) id='...'" y generarnos una lista

                    val p21 = Pattern.compile("(?i)\\s*(para|quien)\\b.*$")
                    val p2 = Pattern.compile("[:—–-]+.*$", Pattern.DOTALL)

                    "<[a-z]+\\d? id='([^'> ]+)'[^>]*>(?:<span [^>]+>|<b>|<a name=[^>]+>)?([^<—–-]+)".toRegex().findAll(texto).forEach {
                        val id = it.groupValues[1]
                        val aString = Utils.sacarEntidadesHTML(it.groupValues[2].trim())
                        var tx = p21.matcher(aString).replaceAll("")
                        tx = p2.matcher(tx).replaceAll("")
                        if (tx.isNotEmpty() && tx.last() == ':')
                            tx = tx.substring(0, tx.length-1)
                        partes.add(Parte(id, tx))
                    }


                    // The check skips building the string of the first ten parts unless debug
                    // logging is enabled for the `leyes` tag.
                    if (Log.isLoggable("leyes", Log.DEBUG)) Log.d("leyes", "hay ${partes.size} partes: ${partes.take(10)}")
                }
            }
    }
}
