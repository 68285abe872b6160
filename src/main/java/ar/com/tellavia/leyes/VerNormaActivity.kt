/*
 * Shows one document's text in a WebView and drives the screen around it. onCreate works out the
 * document id and text type from the launching intent, which may be an infoleg: URI, plain extras
 * or a web address. It sends that pair to the view model and starts a collector in lifecycleScope.
 * Loaded content is read from cn and the menu from optionsMenu, and crearOpciónDeCambiarTipoTexto
 * waits until both are set before it enables the menu. Scripts in the page open other documents
 * through the JavaScript bridge. The table of contents returns a part id that scrolls the page,
 * and BuscarTexto runs the in-page search.
 */
package ar.com.tellavia.leyes

import android.app.Activity
import android.app.ActivityManager.TaskDescription
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.SpannedString
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CheckBox

import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.app.NavUtils
import androidx.core.app.ShareCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.text.toHtml
import androidx.lifecycle.lifecycleScope
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

import ar.com.tellavia.leyes.BúsquedaKt.informarError
import ar.com.tellavia.leyes.databinding.BarraBusquedaBinding
import ar.com.tellavia.leyes.databinding.NormaBinding
import ar.com.tellavia.util.printHtml

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.Firebase

import java.io.IOException
import java.util.Locale

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class VerNormaActivity : AppCompatActivity() {
    var contentLoaderListener: VerInfoFragment? = null
    val viewModel: VerNormaViewModel by viewModels()

    /**
     * Loaded content, null until assigned. crearOpciónDeCambiarTipoTexto returns early while it is
     * null, and several menu handlers dereference it with !!.
     */
    var cn: ContenidoNorma? = null
    lateinit var binding: NormaBinding
    var optionsMenu: Menu? = null
    /**
     * Set from onCreate. It stops irAParte from being re-read from the intent and stops shortcut
     * use from being reported again after recreation.
     */
    var huboSavedInstanceState = false
    /**
     * Part to jump to. It is read from the intent only on a fresh creation, so after recreation it
     * stays null here.
     */
    var irAParte: String? = null
    var backCallback: OnBackPressedCallback? = null
    var idNorma: Int = 0
    var tipoTexto: TipoTexto? = null
    var título: String? = null
    var subtítulo: String? = null

    /**
     * Guards item 99 so it is added to the menu only once, however many times
     * crearOpciónDeCambiarTipoTexto runs.
     */
    var opciónDeCambiarTipoTextoCreada = false

    /**
     * The result is a part id from TDCActivity, or null when cancelled, in which case nothing
     * happens. A result "x" runs location.hash = '#x', which scrolls the page to that anchor.
     */
    val tdc = registerForActivityResult(TDCContract()) {
        if (it == null) return@registerForActivityResult
        binding.webView.evaluateJavascript("location.hash = '#$it'", null)
    }

    /**
     * Registered as "leyArgentina". WebView calls these methods on a background thread, so any UI
     * work is posted with runOnUiThread.
     */
    inner class InterfazJavascript {
        @Suppress("unused")
        @JavascriptInterface
        fun ver(tipo: String, nro: Int) {
            // Short form for scripts with no year or part: it passes año -1 and parte null.
            ver(tipo, nro, -1, null)
        }

        @JavascriptInterface
        fun ver(strTipo: String, nro: Int, año: Int, parte: String?) {
            val activityContext = this@VerNormaActivity
            if (Log.isLoggable(tag, Log.DEBUG)) Log.d(
                tag,
                "Desde JS, piden ver $strTipo $nro${if (parte == null) "" else ", parte $parte"}"
            )
            // An unknown type string is only logged, and the page gets no response.
            val tipo = TipoNorma.dameONo(strTipo)
            if (tipo == null) {
                Log.e(tag, "Desde JS: Tipo $strTipo desconocido!")
                return
            }

            try {
                // runBlocking holds the bridge thread until verRes returns. Only the display of
                // the result moves to the UI thread.
                val res = runBlocking { verRes(tipo, nro, año, activityContext) }
                activityContext.runOnUiThread {
                    InterfazJavascriptMostrarResultado(res, activityContext, parte, tipo, nro).run()
                }
            } catch (e: IOException) {
                // If informarError reports the failure as handled, the call ends quietly.
                // Otherwise an IllegalStateException is thrown that carries the requested type,
                // number and year.
                if (!informarError(activityContext, e))
                    throw IllegalStateException("tipo=$tipo, nro=$nro, año=$año (en ${cn!!.infoNorma.norma})")
            } catch (e: RuntimeException) {
                // Same rule as for IOException: a handled error ends the call, and an unhandled
                // one becomes an IllegalStateException.
                if (informarError(activityContext, e)) return

                throw IllegalStateException("tipo=$tipo, nro=$nro, año=$año (en ${cn!!.infoNorma.norma})")
            }
        }

        @JavascriptInterface
        fun verPorId(id: Int, archivo: String?, parte: String?) {
            if (Log.isLoggable(tag, Log.DEBUG)) Log.d(
                tag,
                "Desde JS, piden ver norma con id $id" +
                        (if (archivo == null) "" else ", archivo $archivo")
            )
            // No lookup happens here; the id, file and part go straight to the UI thread.
            this@VerNormaActivity.runOnUiThread(InterfazJavascriptMostrarNorma(this@VerNormaActivity, id, parte, archivo))
        }
    }

    /**
     * The favourite key includes the text file only for types other than ORIGINAL and ACTUALIZADO.
     * Those two map to tipo null, so both share a single favourite entry.
     */
    fun configurarCheckboxEstrella(cb: CheckBox) {
        val favs = Favs.dameInstancia(this)
        val tipo = tipoTexto?.takeUnless {
            it == TipoTexto.ORIGINAL ||
            it == TipoTexto.ACTUALIZADO
        }?.archivo
        // Checks membership against the current value of favs.favs, so the box reflects favourites
        // at the time it is set up.
        cb.isChecked = Favs.Faveable(idNorma, tipo = tipo) in favs.favs.value
        cb.setOnCheckedChangeListener(FavCheckedListener(this))
        // The box is enabled only when a title exists. Otherwise its enabled state is left as it
        // was.
        if (título !=null) {
            cb.isEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = NormaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Dependencia.cargarAsync(resources)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
        // Allows remote debugging of every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(true)

        if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, intent.toString())
        huboSavedInstanceState = savedInstanceState != null
        if (!huboSavedInstanceState) irAParte = intent.getStringExtra("ar.com.tellavia.leyes.parte")

        val s = binding.webView.settings
        s.javaScriptEnabled = true
        s.builtInZoomControls = true
        // In night mode, algorithmic darkening is used when WebView supports it. Otherwise only
        // the WebView background is set to opaque 0x121212.
        if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                // Entramos al modo oscuro del WebView.
                Log.i(tag, "modo oscuro via WebSettingsCompat")
                WebSettingsCompat.setAlgorithmicDarkeningAllowed(binding.webView.settings, true)
            } else {
                Log.i(tag, "modo oscuro via CSS")
                val colorFondo = Color.argb(0xff, 0x12, 0x12, 0x12)
                binding.webView.setBackgroundColor(colorFondo)
            }
        }

        // Back first walks the WebView history. With no history left, the callback disables itself
        // and re-dispatches; without disabling, the re-dispatch would land here again instead of
        // reaching the default back handling.
        backCallback = onBackPressedDispatcher.addCallback {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        }

        binding.webView.webViewClient = NormaWebViewClient(this)
        binding.webView.webChromeClient = NormaWebChromeClient(this)
        val interfazParaJavascript = InterfazJavascript()
        binding.webView.addJavascriptInterface(interfazParaJavascript, "leyArgentina")

        val u = intent.data
        val solicitudInvalida = when {
            // The scheme-specific part must be an integer: "infoleg:92127" gives idNorma 92127,
            // and non-numeric text throws NumberFormatException.
            u != null && u.scheme == "infoleg" -> {
                idNorma = u.schemeSpecificPart.toInt()
                val extras = intent.extras
                if (extras !=null) {
                    título = extras.getString("ar.com.tellavia.leyes.título")
                    tipoTexto = TipoTexto.dame(extras.getString("ar.com.tellavia.leyes.archivo"))
                } else {
                    Log.w(tag, "Se crea la actividad con params null! intent=$intent")
                    tipoTexto = null
                }
                false
            }

            // Without a URI, extras are required. A missing norma key reads as 0, and onCreate
            // then stops at the idNorma check.
            u == null -> {
                val extras = intent.extras
                    ?: throw IllegalArgumentException("intent incompleto: $intent")
                idNorma = extras.getInt("ar.com.tellavia.leyes.norma")
                título = extras.getString("ar.com.tellavia.leyes.título")
                tipoTexto = TipoTexto.dame(extras.getString("ar.com.tellavia.leyes.archivo"))
                false
            }

            else -> {
                val path = u.path!!
                // anexos/91001-93000/92127/norma.htm
                val matchingPattern = Regex(".*/anexos/\\d+-\\d+/(\\d+)/(norma|texact)\\.htm")
                val ge = matchingPattern.find(path)
                if (ge != null) {
                    val (id, archivo) = ge.destructured
                    idNorma = id.toInt()
                    tipoTexto = if (archivo == "texact") TipoTexto.ACTUALIZADO
                    else TipoTexto.ORIGINAL
                    false
                } else if (Regex(".*infolegInternet/verNorma\\.do").matches(path)) {
                    val id: String? = u.getQueryParameter("id")
                    val errorId: String? = if (id == null) {
                        "no podemos sacar el id de $intent"
                    } else {
                        try {
                            idNorma = id.toInt(); null
                        } catch (nfe: NumberFormatException) {
                            "id no numérico $id"
                        }
                    }
                    if (errorId != null) {
                        Log.e(tag, errorId)
                        finish()
                        true
                    } else {
                        tipoTexto = null
                        false
                    }
                } else {
                    // Any other address is rejected with an exception.
                    throw IllegalArgumentException("intent=$intent, path=$path")
                }
            }
        }
        if (solicitudInvalida) return

        // check throws if the flow refuses the value. The pair is emitted before the id check, so
        // even id 0 reaches the view model.
        check(viewModel.normaBuscada.tryEmit(Pair(idNorma, tipoTexto)))

        if (idNorma <= 0) return  // No seguimos si la norma es inválida...

        ponerTítulo(título ?: "Ley Argentina", null)

        // The checkbox may be missing from the window. The menu's star is set up separately in
        // onCreateOptionsMenu.
        val estrellita: CheckBox? =
            window.decorView.findViewById(R.id.checkbox)
        estrellita?.let { configurarCheckboxEstrella(it) }

        // The NFC push message carries an infoleg: URI, the same form the first branch above
        // accepts.
        NfcAdapter.getDefaultAdapter(this)?.setNdefPushMessageCallback({
            NdefMessage(NdefRecord.createUri("infoleg:$idNorma"))
        }, this)

        // The collector runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            VerNormaActivityStartedCollector(this@VerNormaActivity).collectNormas()
        }
    }  // end onCreate()

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menuSettings -> {
                val prefsIntent = Intent()
                prefsIntent.setClass(this, ar.com.tellavia.leyes.Preferencias::class.java)
                startActivity(prefsIntent)
                true
            }
            R.id.menuTdc -> {
                tdc.launch(Unit)
                true
            }
            R.id.menuInfo -> {
                val info = Intent()
                info.setClass(this, VerInfoActivity::class.java)
                // Needs cn loaded, since infoNorma is passed as a Parcelable extra.
                info.putExtra("ar.com.tellavia.leyes.infoNorma", cn!!.infoNorma as Parcelable)
                startActivity(info)
                true
            }
            R.id.action_share -> {
                Firebase.analytics.logEvent(FirebaseAnalytics.Event.SHARE, parámetrosParaEvento())

                // The URL comes from idNorma and the text type actually loaded. The chooser gets
                // both a plain-text body and an HTML body with a link.
                val n = requireNotNull(cn)
                val url: String = InfoLEGUtils.armarURL(idNorma, n.tipoTexto)
                ShareCompat.IntentBuilder(this)
                    .setType("text/plain")
                    .setText("${n.infoNorma.tema}: ${n.infoNorma.nombre}\n\n$título\n\n$url")
                    .setHtmlText(
                        SpannedString("${n.infoNorma.tema}: ${n.infoNorma.nombre}")
                            .toHtml() +
                                "<br><br><a href='$url'>$título</a>"
                    )
                    .setSubject(título)
                    .run { this.intent }
                    .also {
                        startActivity(Intent.createChooser(it, "Compartir $título"))
                    }
                true
            }
            R.id.buscarTexto -> {
                delegate.startSupportActionMode(BuscarTexto())
                true
            }
            android.R.id.home -> {
                val upIntent = NavUtils.getParentActivityIntent(this)
                // With no parent declared, the tap is consumed and nothing happens.
                if (upIntent == null) {
                    true
                } else if (NavUtils.shouldUpRecreateTask(this, upIntent) || intent.action != null) {
                    // This activity is NOT part of this app's task, so create a new task
                    // when navigating up.
                    TaskStackBuilder.create(this)
                        .addNextIntent(upIntent)
                        .startActivities()
                    finish()
                    true
                } else {
                    // This activity is part of this app's task, so simply
                    // navigate up to the logical parent activity.
                    NavUtils.navigateUpTo(this, upIntent)
                    true
                }
            }

            // 99 is the id crearOpciónDeCambiarTipoTexto gives the item. It starts a new activity
            // for the other text type instead of reloading this one.
            99 -> {
                // Muestra el otro tipo de texto (original o actualizado)
                startActivity(
                    Resultado.intentParaMostrar(idNorma, título, cn!!.tipoTexto.elOtro())
                )
                true
            }

            R.id.menuImprimir -> {
                Firebase.analytics.logEvent("imprime", parámetrosParaEvento())
                // For título "A" and subtítulo "B" the job name is "A (B)"; with no subtitle it is
                // just "A".
                val tipoName = "${título!!}${subtítulo?.let { " ($it)" } ?: ""}"
                val htmlText = cn!!.texto
                printHtml(tipoName, htmlText)
                true
            }

            R.id.createShortcut -> {
                // Without a title no shortcut is created. The gap is recorded in Crashlytics and
                // the item still counts as handled.
                val titulo: String = título
                    ?: run {
                    FirebaseCrashlytics.getInstance().recordException(
                        NullPointerException("título")
                    )
                    return true
                }
                val shortcut: ShortcutInfoCompat = AtajoActivity.crearShortcut(idNorma, this, titulo)
                ShortcutManagerCompat.requestPinShortcut(this, shortcut, null)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }  // end onOptionsItemSelected

    /**
     * The category is added only once cn is loaded. Title and id are always added, and the title
     * may be null.
     */
    fun parámetrosParaEvento(): Bundle {
        return Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_NAME, título)
            cn?.infoNorma?.let {
                putString(FirebaseAnalytics.Param.ITEM_CATEGORY, it.norma.tipo.desc)
            }
            putString(FirebaseAnalytics.Param.ITEM_ID, idNorma.toString())
        }
    }

    fun crearOpciónDeCambiarTipoTexto() {
        // Returns until both content and menu exist, so it can run again once the second one
        // arrives.
        val n = cn ?: return
        val optionsMenu = optionsMenu ?: return
        // The toggle is added only when an updated text exists and the current type has a
        // counterpart. Its label is "Ver " plus the lowercased name of that counterpart.
        if (!opciónDeCambiarTipoTextoCreada && n.infoNorma.hayTextoActualizado &&
            n.tipoTexto.elOtro() != null) {
            // Apretar esta opción intercambia los textos para la norma
            n.tipoTexto.elOtro()?.let { elOtro ->
                optionsMenu
                    .add(
                        Menu.NONE, 99,
                        Menu.NONE, "Ver ${elOtro.toString().lowercase(Locale.getDefault())}"
                    )
                    .also {
                        it.setIcon(
                            if (elOtro == TipoTexto.ORIGINAL) R.drawable.ic_mostrar_original
                            else R.drawable.ic_mostrar_actualizado
                        )
                        it.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM
                                or MenuItem.SHOW_AS_ACTION_WITH_TEXT)
                    }
            }
            opciónDeCambiarTipoTextoCreada = true
        }
        // These items are re-enabled on every call that gets past the early returns. Print uses ?.
        // because the item may be absent from the menu.
        optionsMenu.findItem(R.id.action_share).isEnabled = true
        optionsMenu.findItem(R.id.menuTdc).isEnabled = true
        optionsMenu.findItem(R.id.menuInfo).isEnabled = true
        optionsMenu.findItem(R.id.menuImprimir)?.isEnabled = true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.terminar, menu)
        // When the layout has fragmentInfo, the info is already on screen, so the menu item is
        // hidden.
        if (binding.fragmentInfo !=null) menu.findItem(R.id.menuInfo).isVisible = false
        val estrellita = menu.findItem(R.id.checkableStar)
        val checkBox = estrellita.actionView
        configurarCheckboxEstrella(checkBox as CheckBox)

        // The menu must be stored before crearOpciónDeCambiarTipoTexto runs, or that method would
        // return early.
        optionsMenu = menu
        crearOpciónDeCambiarTipoTexto()

        // The shortcut entry appears only where pinning is supported.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(this))
            menu.add(Menu.NONE, R.id.createShortcut, Menu.NONE, "Crear atajo")
        return true
    }  // onCreateOptionsMenu()

    fun ponerTítulo(t: String, st: String?) {
        title = t
        val sab: ActionBar = supportActionBar!!
        // When fragmentInfo is present, title and subtitle share one line as "t (st)". Otherwise
        // they are set separately.
        if (binding.fragmentInfo !=null)
            sab.title = st?.let { "$t ($st)" } ?: t
        else {
            sab.title = t
            sab.subtitle = st
        }
        val tv = TypedValue()
        theme.resolveAttribute(R.attr.colorPrimary, tv, true)
        // The task description uses the theme's colorPrimary, built with the builder on API 33+,
        // the int-icon constructor on 28+ and the Bitmap constructor below that.
        val task
          = if (SDK_INT >= 33) TaskDescription.Builder().setLabel(t)
            .setPrimaryColor(tv.data).build()
        else if (SDK_INT >= 28) TaskDescription(t, 0, tv.data)
        else TaskDescription(t, null as Bitmap?, tv.data)
        setTaskDescription(task)

        // Shortcut use is reported only on API 25+ and only on a fresh creation, so recreation
        // does not count twice.
        if (SDK_INT >= Build.VERSION_CODES.N_MR1 && !huboSavedInstanceState) {
            ContextCompat.getSystemService(this, ShortcutManager::class.java)?.let {
                it.reportShortcutUsed(AtajoActivity.dameShortcutId(t))
            }
        }
    }

    inner class TDCContract: ActivityResultContract<Unit, String?>() {
        override fun createIntent(context: Context, input: Unit): Intent {
            return Intent().apply {
                setClass(this@VerNormaActivity, TDCActivity::class.java)
                // Needs cn loaded, and the runtime list must be an ArrayList; the cast throws
                // otherwise.
                putParcelableArrayListExtra(
                    "ar.com.tellavia.leyes.tdc",
                    cn!!.partes as ArrayList<ContenidoNorma.Parte>
                )
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): String? {
            // A non-OK result gives null, which the tdc callback ignores.
            return if (resultCode !=Activity.RESULT_OK) null
            else intent!!.getStringExtra("ar.com.leyes.idparte")
        }
    }

    /**
     * Action-mode search bar. Typing searches the WebView, the find listener shows the match
     * position, and prev/next step through the matches.
     */
    inner class BuscarTexto : ActionMode.Callback, TextWatcher {
        lateinit var bindingBúsqueda: BarraBusquedaBinding

        // Registro diferido de la búsqueda, para no registrar cada tecla.
        var logRunnable: Runnable? = null

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.buscar, menu)
            val fctx = this@VerNormaActivity
            bindingBúsqueda = BarraBusquedaBinding.inflate(fctx.layoutInflater, null, false)
            val busquedaTextview = bindingBúsqueda.busquedaTextview
            busquedaTextview.addTextChangedListener(this)
            mode.customView = bindingBúsqueda.root
            // Setup búsqueda: abrir teclado virtual
            busquedaTextview.requestFocus()
            ContextCompat.getSystemService(fctx, InputMethodManager::class.java)?.run {
                showSoftInput(bindingBúsqueda.busquedaTextview, 0)
            }
            // buscar en la página
            fctx.binding.webView.setFindListener { activeMatchOrdinal, numberOfMatches, _ ->
                bindingBúsqueda.busquedaStatus.text =
                    if (numberOfMatches == 0) "" else "${activeMatchOrdinal + 1}/$numberOfMatches"
            }
            return true
        }

        fun esconderTecladoVirtual() {
            ContextCompat.getSystemService(this@VerNormaActivity, InputMethodManager::class.java)?.let {
                val windowToken = bindingBúsqueda.busquedaTextview.windowToken
                it.hideSoftInputFromWindow(windowToken, 0)
            }
        }

        /**
         * Searching happens at once on every change, but the analytics event waits 3000 ms. Any
         * earlier pending event is removed first, so typing "ley" quickly logs only "ley".
         */
        override fun afterTextChanged(s: Editable) {
            val newText = bindingBúsqueda.busquedaTextview.text.toString()
            binding.webView.findAllAsync(newText)
            logRunnable?.let {
                // cancela el registro pendiente de la búsqueda anterior
                binding.webView.removeCallbacks(it)
            }
            val runnable = Runnable {
                Firebase.analytics.logEvent(FirebaseAnalytics.Event.SEARCH, Bundle().apply {
                    putString(FirebaseAnalytics.Param.SEARCH_TERM, newText)
                })
            }
            logRunnable = runnable
            binding.webView.postDelayed(runnable, 3000)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        /**
         * Closing the bar removes the highlights and hides the keyboard.
         */
        override fun onDestroyActionMode(mode: ActionMode) {
            binding.webView.clearMatches()
            esconderTecladoVirtual()
        }

        /**
         * Prev and next hide the keyboard before moving, and any other item is left unhandled.
         */
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.prev -> {
                    esconderTecladoVirtual()
                    binding.webView.findNext(/* forward = */ false)
                    true
                }
                R.id.next -> {
                    esconderTecladoVirtual()
                    binding.webView.findNext(/* forward = */ true)
                    true
                }
                else -> false
            }
        }

        /**
         * Returning false tells the action mode nothing changed, so there is nothing to update.
         */
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }
    }  // end callback búsqueda

    companion object {
        /**
         * The log tag. Debug messages are built only when Log.isLoggable allows DEBUG for it.
         */
        private const val tag = "leyes"
    }  // end companion VerNormaActivity
}
