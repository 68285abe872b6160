/*
 * Stand-in for the InfoLEG service (servicios.infoleg.gob.ar) and the public notice
 * (www.avisos.example), for tests and the start command. stubs/hosts maps both hosts to 127.0.0.1.
 * Every answer is built from the request and the data set in infoleg/normas.txt.
 */
package ar.com.tellavia.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.SSLContext;

public final class InfoLEGStandIn {
    private static final Charset LATIN1 = StandardCharsets.ISO_8859_1;
    private static final String[] MESES = {"ene", "feb", "mar", "abr", "may", "jun", "jul", "ago", "sep", "oct", "nov", "dic"};
    private static final DateTimeFormatter DD_MM_AAAA = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final Pattern ANEXO = Pattern.compile("/infolegInternet/anexos/(\\d+)-(\\d+)/(\\d+)/(\\w+)\\.htm");
    private static final Pattern ENLACE = Pattern.compile("\\[\\[([^|\\]]+)\\|([^\\]]+)]]");

    /** One norma of the data set; texts maps the anexo name (norma, texact, ...) to its lines. */
    private static final class Norma {
        final int id;
        final Map<String, String> campos = new HashMap<>();
        final Map<String, List<String>> textos = new LinkedHashMap<>();
        final List<Integer> modifica = new ArrayList<>();

        Norma(int id) {
            this.id = id;
        }

        String get(String campo) {
            return campos.getOrDefault(campo, "");
        }

        int número() {
            return Integer.parseInt(get("numero"));
        }

        int año() {
            return Integer.parseInt(get("anio"));
        }

        LocalDate publicación() {
            return LocalDate.parse(get("publicacion"), DD_MM_AAAA);
        }

        boolean esLey() {
            return get("tipo").equals("Ley");
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, String> general = new HashMap<>();
    private final Map<String, String> tipos = new HashMap<>();
    private final Map<String, String> dependencias = new HashMap<>();
    private final Map<Integer, Norma> normas = new LinkedHashMap<>();
    private String avisoEtag;
    private final StringBuilder aviso = new StringBuilder();

    private InfoLEGStandIn(int port, SSLContext tls) throws IOException {
        cargar();
        InetSocketAddress dirección = new InetSocketAddress(InetAddress.getByName("servicios.infoleg.gob.ar"), port);
        if (tls == null) {
            server = HttpServer.create(dirección, 0);
        } else {
            HttpsServer https = HttpsServer.create(dirección, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            server = https;
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "infoleg-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::atender);
        server.start();
    }

    public static InfoLEGStandIn start(int port) {
        return start(port, null);
    }

    /** With tls, the same answers over https (the public notice's address is https). */
    public static InfoLEGStandIn start(int port, SSLContext tls) {
        try {
            return new InfoLEGStandIn(port, tls);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException, IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        start(port);
        System.out.println("InfoLEG stand-in listening on " + InetAddress.getByName("servicios.infoleg.gob.ar").getHostAddress() + ":" + port);
        Thread.currentThread().join();
    }

    private void cargar() throws IOException {
        String sección = null;
        Norma norma = null;
        List<String> texto = null;
        try (InputStream in = InfoLEGStandIn.class.getResourceAsStream("/infoleg/normas.txt")) {
            if (in == null) throw new IOException("infoleg/normas.txt is not on the classpath");
            for (String línea : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                línea = línea.strip();
                if (línea.startsWith("#") || línea.isEmpty()) continue;
                if (línea.startsWith("[") && línea.endsWith("]")) {
                    String[] partes = línea.substring(1, línea.length() - 1).split(" ");
                    sección = partes[0];
                    texto = null;
                    if (sección.equals("norma")) {
                        norma = new Norma(Integer.parseInt(partes[1]));
                        normas.put(norma.id, norma);
                    } else if (sección.equals("texto")) {
                        texto = new ArrayList<>();
                        normas.get(Integer.parseInt(partes[1])).textos.put(partes[2], texto);
                    }
                    continue;
                }
                if (texto != null) {
                    texto.add(línea);
                    continue;
                }
                int igual = línea.indexOf(" = ");
                if (sección.equals("aviso") && !línea.startsWith("etag = ")) {
                    aviso.append(línea).append('\n');
                } else if (igual < 0) {
                    throw new IOException("infoleg/normas.txt: " + línea);
                } else {
                    String clave = línea.substring(0, igual), valor = línea.substring(igual + 3);
                    switch (sección) {
                        case "general" -> general.put(clave, valor);
                        case "tipos" -> tipos.put(clave, valor);
                        case "dependencias" -> dependencias.put(clave, valor);
                        case "aviso" -> avisoEtag = valor;
                        default -> {
                            norma.campos.put(clave, valor);
                            if (clave.equals("modifica"))
                                for (String id : valor.split("\\s+")) norma.modifica.add(Integer.parseInt(id));
                        }
                    }
                }
            }
        }
    }

    // ---- HTTP ----

    private void atender(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst(";.*", "");
            Map<String, String> params = parámetros(ex);
            if (path.startsWith("/infolegInternet/")) sesión(ex);
            Matcher anexo = ANEXO.matcher(path);
            switch (path) {
                case "/infolegInternet/buscarNormas.do" -> enviar(ex, 200, buscarNormas(params));
                case "/infolegInternet/verVinculos.do" -> enviar(ex, 200, verVínculos(params));
                case "/infolegInternet/verNorma.do" -> verNorma(ex, params.get("id"));
                case "/android/leyes/aviso.html" -> aviso(ex);
                default -> {
                    if (anexo.matches()) anexo(ex, anexo);
                    else enviar(ex, 404, noEncontrado(path));
                }
            }
        } catch (RuntimeException e) {
            enviar(ex, 500, página("Error", "<h1>HTTP Status 500 - Internal Server Error</h1>\n<p>" + html(String.valueOf(e)) + "</p>"));
        } finally {
            ex.close();
        }
    }

    /** Query string and form body; InfoLEG's forms are ISO-8859-1. */
    private static Map<String, String> parámetros(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), LATIN1);
        for (String s : new String[]{query, body}) {
            if (s == null || s.isEmpty()) continue;
            for (String par : s.split("&")) {
                int igual = par.indexOf('=');
                if (igual < 0) continue;
                params.put(URLDecoder.decode(par.substring(0, igual), LATIN1), URLDecoder.decode(par.substring(igual + 1), LATIN1));
            }
        }
        return params;
    }

    private static void sesión(HttpExchange ex) {
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie == null || !cookie.contains("JSESSIONID="))
            ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT) + "; Path=/infolegInternet; HttpOnly");
    }

    /** Sends an InfoLEG page as ISO-8859-1; characters beyond it go as numeric entities. */
    private static void enviar(HttpExchange ex, int código, String html) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        html.codePoints().forEach(c -> {
            if (c <= 0xFF) bytes.write(c);
            else bytes.writeBytes(("&#" + c + ";").getBytes(LATIN1));
        });
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=ISO-8859-1");
        ex.sendResponseHeaders(código, bytes.size());
        try (OutputStream out = ex.getResponseBody()) {
            bytes.writeTo(out);
        }
    }

    private void aviso(HttpExchange ex) throws IOException {
        ex.getResponseHeaders().set("ETag", avisoEtag);
        String previo = ex.getRequestHeaders().getFirst("If-None-Match");
        if (previo != null && List.of(previo.split("\\s*,\\s*")).contains(avisoEtag)) {
            ex.sendResponseHeaders(304, -1);
            return;
        }
        byte[] bytes = aviso.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- buscarNormas.do ----

    private String buscarNormas(Map<String, String> p) {
        List<Norma> encontradas = new ArrayList<>();
        int página;
        try {
            String tipo = valor(p, "tipoNorma"), número = valor(p, "numero"), año = valor(p, "anioSancion");
            String dependencia = valor(p, "dependencia"), texto = valor(p, "texto");
            LocalDate desde = fecha(p, "Desde"), hasta = fecha(p, "Hasta");
            if (tipo == null && número == null && año == null && dependencia == null && texto == null && desde == null && hasta == null)
                return errorBúsqueda("Debe ingresar al menos un criterio de búsqueda.");
            if (tipo != null && !tipos.containsKey(tipo)) return errorBúsqueda("El tipo de norma no es válido.");
            if (texto != null && texto.strip().length() < 3) return errorBúsqueda("El texto a buscar debe tener al menos 3 caracteres.");
            if (desde != null && hasta != null && desde.isAfter(hasta))
                return errorBúsqueda("La fecha de publicación desde no puede ser posterior a la fecha hasta.");
            Integer nro = número == null ? null : Integer.valueOf(número);
            Integer a = año == null ? null : Integer.valueOf(año);
            String[] palabras = texto == null ? new String[0] : normalizar(texto).split("\\s+");
            for (Norma n : normas.values()) {
                if (tipo != null && !n.get("tipo").equals(tipos.get(tipo))) continue;
                if (nro != null && n.número() != nro) continue;
                if (a != null && n.año() != a) continue;
                if (dependencia != null && !n.get("dependencia").equals(dependencia)) continue;
                if (desde != null && n.publicación().isBefore(desde)) continue;
                if (hasta != null && n.publicación().isAfter(hasta)) continue;
                String todo = normalizar(n.get("tema") + " " + n.get("nombre") + " " + n.get("resumen") + " "
                        + String.join(" ", n.textos.values().stream().flatMap(List::stream).toList()));
                boolean están = true;
                for (String palabra : palabras) están &= todo.contains(palabra);
                if (están) encontradas.add(n);
            }
            página = "AP".equals(p.get("desplazamiento")) && p.get("irAPagina") != null ? Integer.parseInt(p.get("irAPagina")) : 1;
        } catch (NumberFormatException e) {
            return errorBúsqueda("Los valores numéricos ingresados no son válidos.");
        } catch (DateTimeException e) {
            return errorBúsqueda("La fecha de publicación no es válida.");
        }
        encontradas.sort(Comparator.comparing(Norma::publicación).reversed().thenComparing(n -> n.id));
        int porPágina = Integer.parseInt(general.get("porPagina"));
        int páginas = Math.max(1, (encontradas.size() + porPágina - 1) / porPágina);
        if (página < 1 || página > páginas) return errorBúsqueda("La página solicitada no existe.");
        StringBuilder sb = new StringBuilder("<div id=\"resultados_caja\">\n<span class=\"paging_cantidad\">")
                .append(encontradas.size()).append(" norma(s) encontrada(s) en ").append(páginas)
                .append(páginas == 1 ? " p&aacute;gina" : " p&aacute;ginas").append("</span>\n<table class=\"resultados\">\n")
                .append("<tr class=\"encabezado\"><th>Norma</th><th>Publicaci&oacute;n</th><th>Descripci&oacute;n</th></tr>\n");
        for (Norma n : encontradas.subList((página - 1) * porPágina, Math.min(encontradas.size(), página * porPágina)))
            sb.append(fila(n, true));
        sb.append("</table>\n<div class=\"paginador\">P&aacute;gina ").append(página).append(" de ").append(páginas).append("</div>\n</div>");
        return página("InfoLEG - Resultado de la b&uacute;squeda", sb.toString());
    }

    /** A form field, or null when it is missing or blank. */
    private static String valor(Map<String, String> p, String campo) {
        String v = p.get(campo);
        return v == null || v.isBlank() ? null : v;
    }

    private static LocalDate fecha(Map<String, String> p, String sufijo) {
        String a = valor(p, "anioPub" + sufijo), m = valor(p, "mesPub" + sufijo), d = valor(p, "diaPub" + sufijo);
        if (a == null && m == null && d == null) return null;
        if (a == null || m == null || d == null) throw new DateTimeException("fecha incompleta");
        return LocalDate.of(Integer.parseInt(a), Integer.parseInt(m), Integer.parseInt(d));
    }

    private static String errorBúsqueda(String mensaje) {
        return página("InfoLEG - B&uacute;squeda de normas", "<div class=\"error\">" + html(mensaje) + "</div>");
    }

    // ---- verVinculos.do ----

    private String verVínculos(Map<String, String> p) {
        Norma norma;
        try {
            norma = normas.get(Integer.valueOf(p.getOrDefault("id", "")));
        } catch (NumberFormatException e) {
            norma = null;
        }
        String modo = p.get("modo");
        if (norma == null) return página("InfoLEG", "<span class=\"error\">La norma solicitada no existe.</span>");
        if (!"1".equals(modo) && !"2".equals(modo)) return página("InfoLEG", "<span class=\"error\">El modo de consulta no es v&aacute;lido.</span>");
        List<Norma> vinculadas = "1".equals(modo) ? modificadas(norma) : queLaModifican(norma);
        vinculadas.sort(Comparator.comparing(Norma::publicación).reversed().thenComparing(n -> n.id));
        StringBuilder sb = new StringBuilder("<div id=\"resultados_caja\">\n<p>")
                .append("1".equals(modo) ? "Normas que modifica o complementa " : "Normas que modifican o complementan a ")
                .append(html(nombreCorto(norma))).append("</p>\n<table class=\"resultados\">\n");
        for (Norma n : vinculadas) sb.append(fila(n, false));
        sb.append("</table>\n</div>");
        return página("InfoLEG - Normas vinculadas", sb.toString());
    }

    private List<Norma> modificadas(Norma norma) {
        List<Norma> l = new ArrayList<>();
        for (int id : norma.modifica) if (normas.containsKey(id)) l.add(normas.get(id));
        return l;
    }

    private List<Norma> queLaModifican(Norma norma) {
        List<Norma> l = new ArrayList<>();
        for (Norma n : normas.values()) if (n.modifica.contains(norma.id)) l.add(n);
        return l;
    }

    /**
     * One result row. Parameter searches put type, class and number on separate lines; the linked
     * lists join type and class with &nbsp; and put the number on the next line.
     */
    private String fila(Norma n, boolean conParámetros) {
        String número = n.esLey() ? String.valueOf(n.número()) : n.número() + "/" + n.año();
        StringBuilder sb = new StringBuilder("<tr>\n\t<td valign=\"top\"><a href=\"/infolegInternet/verNorma.do?id=").append(n.id).append("\">")
                .append(n.get("tipo"));
        if (conParámetros) sb.append("\n\t\t").append(html(n.get("clase"))).append("\n\t\t");
        else sb.append("&nbsp;").append(html(n.get("clase"))).append("\n\t\t");
        sb.append(número).append("</a><br/>\n\t\t").append(html(dependencias.get(n.get("dependencia")))).append("<br/>\n\t</td>\n")
                .append("\t<td valign=\"top\"><a href=\"/infolegInternet/verBoletin.do?fechaNro=nro&amp;id=").append(n.get("boletin")).append("\">")
                .append(fechaBoletín(n)).append("</a></td>\n");
        if (conParámetros) {
            sb.append("\t<td valign=\"top\">\n\t\t<b>").append(html(n.get("tema"))).append("</b><br/>\n\t\t").append(html(n.get("nombre")))
                    .append("<br/>\n\t\t<span class=\"vr_marron10\"><i>").append(html(n.get("resumen"))).append("</i></span>\n\t</td>\n");
        } else {
            sb.append("\t<td class=\"vr_azul11\">\n\t\t<b>").append(html(n.get("tema"))).append("</b><br/>\n\t\t").append(html(n.get("nombre")))
                    .append("\n\t</td>\n");
        }
        return sb.append("</tr>\n").toString();
    }

    // ---- verNorma.do ----

    private void verNorma(HttpExchange ex, String id) throws IOException {
        Norma n = normas.get(Integer.valueOf(id));
        if (n == null) {
            enviar(ex, 200, página("InfoLEG", "<span class=\"error\">No se encontr&oacute; la norma solicitada.</span>"));
            return;
        }
        String carpeta = carpeta(n.id);
        int modificadas = modificadas(n).size(), queLaModifican = queLaModifican(n).size();
        StringBuilder sb = new StringBuilder("<div id=\"Textos_Completos\">\n<p><strong>").append(n.get("tipo")).append("&nbsp;")
                .append(html(n.get("clase"))).append(" ").append(n.esLey() ? String.valueOf(n.número()) : n.número() + "/" + n.año())
                .append("&nbsp;").append(html(dependencias.get(n.get("dependencia")))).append("</strong></p>\n")
                .append("<p>Fecha de sanci&oacute;n ").append(html(n.get("sancion"))).append("<br/>\n")
                .append("Publicada en el <a href=\"/infolegInternet/verBoletin.do?fechaNro=nro&amp;id=").append(n.get("boletin"))
                .append("\">Bolet&iacute;n Oficial</a> del ").append(fechaBoletín(n))
                .append(" N&uacute;mero: ").append(n.get("boletin")).append("</p>\n")
                .append("<h1>").append(html(n.get("nombre"))).append("</h1>\n")
                .append("<p><span class=\"destacado\">").append(html(n.get("tema"))).append("</span><br/>\n")
                .append("<strong>Resumen: </strong><br/>\n").append(html(n.get("resumen"))).append("</p>\n<p>\n");
        if (n.textos.containsKey("norma"))
            sb.append("<a href=\"/infolegInternet/anexos/").append(carpeta).append("/norma.htm\">Texto completo de la norma</a><br/>\n");
        if (n.textos.containsKey("texact"))
            sb.append("<a href=\"/infolegInternet/anexos/").append(carpeta).append("/texact.htm\">Texto actualizado de la norma</a><br/>\n");
        sb.append("</p>\n<p>");
        if (modificadas == 0) sb.append("Esta norma no modifica ni complementa a ninguna norma.");
        else sb.append("<a href=\"/infolegInternet/verVinculos.do?modo=1&amp;id=").append(n.id)
                .append("\">Esta norma modifica o complementa a ").append(modificadas).append(" norma(s).</a>");
        sb.append("</p>\n<p>");
        if (queLaModifican == 0) sb.append("Esta norma no es complementada ni modificada por ninguna norma. ");
        else sb.append("<a href=\"/infolegInternet/verVinculos.do?modo=2&amp;id=").append(n.id)
                .append("\">Esta norma es complementada o modificada por ").append(queLaModifican).append(" norma(s).</a>");
        sb.append("</p>\n</div>");
        enviar(ex, 200, página("InfoLEG - " + html(nombreCorto(n)), sb.toString()));
    }

    // ---- anexos/<from>-<to>/<id>/<file>.htm ----

    private static String carpeta(int id) {
        int desde = id / 5000 * 5000;
        return desde + "-" + (desde + 4999) + "/" + id;
    }

    private void anexo(HttpExchange ex, Matcher m) throws IOException {
        String path = m.group();
        Norma n = normas.get(Integer.valueOf(m.group(3)));
        List<String> líneas = n == null || !path.startsWith("/infolegInternet/anexos/" + carpeta(n.id) + "/") ? null : n.textos.get(m.group(4));
        if (líneas == null) {
            enviar(ex, 404, noEncontrado(path));
            return;
        }
        StringBuilder sb = new StringBuilder("<html>\n<head>\n<title>").append(html(nombreCorto(n))).append("</title>\n")
                .append("<link href=\"/infolegInternet/css/normas.css\" rel=\"stylesheet\" type=\"text/css\" />\n</head>\n")
                .append("<BODY BGCOLOR=\"#FFFFFF\">\n<div id=\"encabezado_norma\">InfoLEG - Informaci&oacute;n Legislativa y Documental</div>\n")
                .append("<table border=\"0\"><tbody><tr><td><p align=\"center\">").append(html(n.get("nombre"))).append("</p></td></tr></tbody></table>\n");
        for (String línea : líneas) {
            String t = enlaces(html(línea));
            if (t.matches("TÍTULO [IVXLCD]+")) {
                sb.append("<P ALIGN=\"CENTER\"><a name=\"titulo-").append(t.substring(7)).append("\"></a>").append(t).append("</P>\n");
            } else if (t.matches("CAPÍTULO [IVXLCD]+")) {
                sb.append("<P ALIGN=\"CENTER\">").append(t).append("</P>\n");
            } else if (t.startsWith("LIBRO ")) {
                sb.append("<p style=\"color: rgb(0, 0, 0); font-weight: bold;\" align=\"center\">").append(t).append("</p>\n");
            } else if (t.startsWith("= ")) {
                sb.append("<P ALIGN=\"CENTER\">").append(t.substring(2)).append("</P>\n");
            } else if (t.startsWith("ARTÍCULO ") && t.contains(" - ")) {
                int guión = t.indexOf(" - ");
                sb.append("<P><b>").append(t, 0, guión).append("</b>").append(t.substring(guión)).append("</P>\n");
            } else {
                sb.append("<P>").append(t).append("</P>\n");
            }
        }
        enviar(ex, 200, sb.append("</BODY>\n</html>\n").toString());
    }

    /** [[id|text]], [[ley:N|text]], [[#anchor|text]] and [[file.htm|text]] as InfoLEG writes its links. */
    private static String enlaces(String t) {
        Matcher m = ENLACE.matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String destino = m.group(1);
            String enlace;
            if (destino.matches("\\d+"))
                enlace = "<A HREF=\"http://www.infoleg.gob.ar/infolegInternet/verNorma.do?id=" + destino + "\">" + m.group(2) + "</A>";
            else if (destino.startsWith("ley:"))
                enlace = "<A HREF=\"http://www.infoleg.gob.ar/scripts1/busquedas/cnsnorma.asp?tipo=Ley&amp;nro=" + destino.substring(4) + "\">" + m.group(2) + "</A>";
            else
                enlace = "<a href=\"" + destino + "\">" + m.group(2) + "</a>";
            m.appendReplacement(sb, Matcher.quoteReplacement(enlace));
        }
        return m.appendTail(sb).toString();
    }

    // ---- shared pieces ----

    private String nombreCorto(Norma n) {
        return n.get("tipo") + (n.get("clase").isEmpty() ? "" : " " + n.get("clase")) + " " + n.número() + (n.esLey() ? "" : "/" + n.año());
    }

    /** Publication date as InfoLEG links it to the Boletín: 08-oct-2014. */
    private static String fechaBoletín(Norma n) {
        LocalDate pub = n.publicación();
        return String.format("%02d-%s-%d", pub.getDayOfMonth(), MESES[pub.getMonthValue() - 1], pub.getYear());
    }

    private static String página(String título, String cuerpo) {
        return "<html>\n<head>\n<title>" + título + "</title>\n</head>\n<body>\n" + cuerpo + "\n</body>\n</html>\n";
    }

    private static String noEncontrado(String path) {
        return página("404 Not Found", "<h1>Not Found</h1>\n<p>The requested URL " + html(path) + " was not found on this server.</p>");
    }

    private static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String normalizar(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).strip();
    }
}
