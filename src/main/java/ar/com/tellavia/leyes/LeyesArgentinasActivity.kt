/*
 * Runs the app's main screen. onCreate builds the layout and an adaptive banner. It then adds
 * either a three-page tab pager or, when the layout has no pager, a Códigos menu. On a fresh start
 * only, it shows a rating prompt or a public notice and queues a download of favorite norms
 * missing from the cache. Choosing a favorite goes through mostrarIntersticial, which may first
 * show a full-screen ad loaded in onStart; the norm opens once that ad is dismissed or fails to
 * show. The banner follows the activity's pause, resume and destroy, and a cockade image appears
 * on some dates.
 */
package ar.com.tellavia.leyes

import android.app.ActivityOptions
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ShortcutManager
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import androidx.core.view.doOnPreDraw
import androidx.core.view.postDelayed
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf

import ar.com.tellavia.leyes.databinding.MainBinding
import ar.com.tellavia.util.Utils

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

import java.util.Calendar
import java.util.GregorianCalendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LeyesArgentinasActivity : GooglePlusActivity(), FavoritosFragment.OnFavoritoElegidoListener {
    private lateinit var binding: MainBinding
    /**
     * True when the inflated layout has no vpPortada. onCreateOptionsMenu reads it to add the
     * Códigos submenu instead of the tab pages.
     */
    private var formatoTablet = false
    /**
     * Only set when the layout has linearLayoutPrincipal, so every lifecycle call on it uses a
     * safe call.
     */
    private var publicidad: AdView? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = null

        Dependencia.cargarAsync(resources)
        // With readAgain false, the defaults from ui_prefs are written only the first time, so
        // values the user already changed are not overwritten.
        PreferenceManager.setDefaultValues(this, R.xml.ui_prefs, false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not duplicate it, so this can run on
            // every onCreate.
            getSystemService<NotificationManager>()?.createNotificationChannel(
                NotificationChannel("sabercual", "Para saber cuál", NotificationManager.IMPORTANCE_HIGH).apply {
                    description = "Para avisarte que salió una versión actualizada de norma"
                    enableLights(true)
                }
            )
        }

        val linearLayoutPrincipal = binding.linearLayoutPrincipal
        if (linearLayoutPrincipal != null) {
            val publicidad = AdView(this)
            linearLayoutPrincipal.addView(publicidad)
            val pubWidth: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val metrics = windowManager.currentWindowMetrics
                metrics.bounds.width()
            } else {
                @Suppress("DEPRECATION")
                val display = windowManager.defaultDisplay
                val outMetrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                display.getMetrics(outMetrics)
                outMetrics.widthPixels
            }
            // The adaptive size is asked for in dp, so the pixel width is divided by density. For
            // example, 1080 px at density 2.75 gives 392 dp.
            val density = resources.displayMetrics.density
            val adWidth = (
                (if (binding.top.width == 0) pubWidth.toFloat() else binding.top.width.toFloat()) / density
            ).toInt()
            val publicidad_size = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
            publicidad.setAdSize(publicidad_size)
            publicidad.adUnitId = "ca-app-pub-0000000000000000/0000000000"
            publicidad.loadAd(AdRequest.Builder().apply {
                addKeyword("derecho"); addKeyword("universidad"); addKeyword("leyes")
            }.build())
            this.publicidad = publicidad
        }

        val vpPortada = binding.vpPortada
        formatoTablet = vpPortada == null
        if (vpPortada != null) {
            vpPortada.adapter = object : FragmentStateAdapter(this) {
                // The count of 3 must match both the createFragment cases and the tab titles
                // below. Because the count is 3, the empty Fragment branch is not reached.
                override fun getItemCount() = 3
                override fun createFragment(position: Int): Fragment {
                    return when (position) {
                        0 -> FavoritosFragment()
                        1 -> BúsquedaFragment()
                        // The third page is a CódigosFragment given the materia argument
                        // "turismo".
                        2 -> CódigosFragment().apply { arguments = Bundle().apply { putString("materia", "turismo") } }
                        else -> Fragment()
                    }
                }
            }
            // A layout with vpPortada is expected to also have tabLayout; the not-null assertion
            // throws otherwise.
            val tabLayout = binding.tabLayout!!
            // Page 0 is titled favoritos, 1 normas, and any other position materias, matching the
            // adapter order.
            TabLayoutMediator(tabLayout, vpPortada) { tab, position ->
                tab.text = getString(
                    when (position) {
                        0 -> R.string.favoritos
                        1 -> R.string.normas
                        else -> R.string.materias
                    }
                )
            }.attach()
            val tsl: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) { }
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    if (tab?.position == 0) {
                        // ocultar el teclado al salir de la primera pestaña
                        vpPortada.postDelayed(300) {
                            getSystemService<InputMethodManager>()
                                ?.hideSoftInputFromWindow(vpPortada.windowToken, 0)
                        }
                    }
                }
                override fun onTabReselected(tab: TabLayout.Tab?) { }
            }
            tabLayout.addOnTabSelectedListener(tsl)
        }

        // cosas que tarden mucho
        if (savedInstanceState == null) {
            // pedir calificación o, si no corresponde, mostrar el aviso público
            lifecycleScope.launch {
                val activity = this@LeyesArgentinasActivity
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
                var preguntó = false
                try {
                    val ahora = System.currentTimeMillis()
                    // The stored value is the earliest time to ask, and -1 means never ask. When
                    // nothing is stored, the default is now, so the time condition passes at once.
                    val cuándoPreguntar = sharedPreferences.getLong("calif_cuando_preguntar", ahora)
                    if (cuándoPreguntar != -1L) {
                        val editor = sharedPreferences.edit()
                        // The first launch time is stored only once. mostrarIntersticial later
                        // uses it for its 24-hour rule, and it is never written while
                        // cuándoPreguntar is -1.
                        if (sharedPreferences.getLong("calif_primer_lanzamiento", -1L) == -1L)
                            editor.putLong("calif_primer_lanzamiento", ahora)
                        val lanzamientos = sharedPreferences.getInt("calif_contador_lanzamientos", 0) + 1
                        editor.putInt("calif_contador_lanzamientos", lanzamientos)
                        editor.apply()
                        // Asks when either the launch count passes 20 or there are more than 4
                        // favorites, and the ask time has arrived. For example, the 21st counted
                        // launch with 2 favorites qualifies.
                        if ((lanzamientos > 20 || Favs.dameInstancia(activity).favs.value.size > 4)
                            && cuándoPreguntar <= ahora
                        ) {
                            val fm = activity.supportFragmentManager
                            val ft = fm.beginTransaction()
                            // The tag check keeps a second rating dialog from stacking. preguntó
                            // is still set when one is already showing, so the public notice is
                            // skipped.
                            if (fm.findFragmentByTag("calificame") == null) {
                                ft.addToBackStack(null)
                                Calificame().show(ft, "calificame")
                            }
                            preguntó = true
                        }
                    }
                } catch (e: Exception) {
                    Log.e("leyes", "Al pedir calificación...", e)
                    Firebase.crashlytics.recordException(e)
                }
                if (!preguntó) AvisoPúblico.mostrar(activity)
            }
            lifecycleScope.launch {
                // The favorites are read once. Both the download check and the shortcut step below
                // use this same list.
                val favs = Favs.dameInstancia(this@LeyesArgentinasActivity).dame()
                // The cache scan runs on the Default dispatcher only when there are favorites and
                // Utils.hayInternetParaTodos allows it; otherwise only the shortcut step runs.
                if (favs.isNotEmpty() && Utils.hayInternetParaTodos(this@LeyesArgentinasActivity, true)) withContext(
                    Dispatchers.Default
                ) {
                    val bd = CacheDB.dameInstancia(this@LeyesArgentinasActivity)
                    if (bd != null) {
                        val bajar = ArrayList<BajarNormasWorker.TareaBajarNorma>()
                        for (norma in favs) {
                            val en_cache = bd.dameInfoNorma(this@LeyesArgentinasActivity, norma.idNorma)
                            var texto: ContenidoNorma? = null
                            val tt: TipoTexto?
                            if (en_cache != null) {
                                // A favorite without archivo uses the cached norm's default text
                                // type. With archivo set, TipoTexto.dame must resolve it, or the
                                // assertion throws.
                                val tipo = if (norma.archivo == null) en_cache.getTipoTextoDefault(this@LeyesArgentinasActivity)
                                else TipoTexto.dame(norma.archivo)!!
                                texto = bd.dameContenidoNorma(this@LeyesArgentinasActivity, norma.idNorma, tipo)
                                tt = tipo
                            } else {
                                tt = TipoTexto.dame(norma.archivo)
                            }
                            // A norm is queued when its info is not cached or the chosen text type
                            // has no cached content. Norms with no cached info keep the type from
                            // archivo, which may be null.
                            if (en_cache == null || texto == null)
                                bajar.add(BajarNormasWorker.TareaBajarNorma(norma.idNorma, tt))
                        }
                        if (bajar.isNotEmpty()) {
                            // A single expedited request carries all missing norms. If expedited
                            // quota is used up, it runs as normal work.
                            WorkManager.getInstance(this@LeyesArgentinasActivity).enqueue(OneTimeWorkRequest.Builder(BajarNormasWorker::class.java)
                                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                                .setInputData(workDataOf(
                                    "idNorma" to bajar.map { it.idNorma }.toIntArray(),
                                    "tipoTexto" to bajar.map { it.tipoTexto?.archivo }.toTypedArray())
                                )
                                .build()
                            )
                        }
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    getSystemService<ShortcutManager>()!!.run {
                        // Dynamic shortcuts are created only when none exist yet and there are
                        // favorites, so existing ones are never rebuilt here.
                        if (dynamicShortcuts.isEmpty() && favs.isNotEmpty()) AtajoActivity
                            .crearShortcutsDinámicos(this@LeyesArgentinasActivity)
                    }
                }
            }
        }

        val calendar = GregorianCalendar()
        // Calendar.MAY and Calendar.JULY are compared against MONTH's own zero-based constants.
        // The image shows from May 18 to 25 inclusive and on July 9.
        var escarapelita = when {
            calendar.get(Calendar.MONTH) == Calendar.MAY &&
                    calendar.get(Calendar.DAY_OF_MONTH).let { it in 18..25 } -> true
            calendar.get(Calendar.MONTH) == Calendar.JULY && calendar.get(Calendar.DAY_OF_MONTH) == 9 -> true
            else -> false
        }
        if (escarapelita) {
            val iv = ImageView(this).apply {
                setImageDrawable(ContextCompat.getDrawable(this@LeyesArgentinasActivity, R.drawable.escarapela))
            }
            // At density 2.0 this gives a 144 px square with an 8 px top margin. The start offset
            // below is 96 px.
            val tamaño = (72 * resources.displayMetrics.density).toInt()
            val lp = CoordinatorLayout.LayoutParams(tamaño, tamaño)
            lp.gravity = Gravity.END or Gravity.TOP
            lp.leftMargin = tamaño
            lp.rightMargin = tamaño
            lp.topMargin = (4 * resources.displayMetrics.density).toInt()
            // clipChildren is turned off so the enlarged, shifted image is not cut at the top
            // view's bounds during the animation.
            binding.top.clipChildren = false
            binding.top.addView(iv, lp)

            val density = resources.displayMetrics.density
            // The flag lives in the companion object, so the entrance animation plays once per
            // process. Later recreations show the image still.
            if (animarEscarapela) {
                // The start state is set just before the first draw, so the image never appears at
                // its final size first. The animator starts on its own without an explicit start
                // call.
                binding.top.doOnPreDraw {
                    iv.scaleX = 3f
                    iv.scaleY = 3f
                    iv.alpha = 0.01f
                    iv.translationY = density * 48
                    iv.animate().scaleX(1f).scaleY(1f).alpha(1f)
                        .translationY(0f)
                        .setInterpolator(DecelerateInterpolator()).setDuration(800).setStartDelay(400).withLayer()
                        .withEndAction { animarEscarapela = false }
                }
            }
        }
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        menuInflater.inflate(R.menu.main, menu)
        // In the layout without a pager, the codes are reached from this submenu. Each of
        // Código.códigos gets an entry whose click calls its mostrar and consumes the event.
        if (formatoTablet) {
            val sm = menu.addSubMenu(0, 0, 0, "Códigos")
            sm.item.setIcon(R.drawable.codigo)
            sm.item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_WITH_TEXT)
            for (código in Código.códigos) {
                sm.add(código.título)
                    .setOnMenuItemClickListener { código.mostrar(this); true }
            }
        }
        return true
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.prefs -> {
                val i = Intent()
                i.setClass(this, Preferencias::class.java)
                startActivity(i)
            }
            R.id.calificame -> Calificame.acción(R.id.botonCalificar, this)
            R.id.acerca -> {
                val ft = supportFragmentManager.beginTransaction()
                // When the about dialog is already showing, the empty transaction is just
                // committed, so no second copy is added.
                if (supportFragmentManager.findFragmentByTag("acerca") != null) {
                    ft.commit()
                } else {
                    ft.addToBackStack(null)
                    AcercaFragment().show(ft, "acerca")
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Holds one loaded interstitial; it is set to null after it is dismissed or fails to show, so
     * the next onStart loads another.
     */
    var mInterstitialAd: InterstitialAd? = null
    /**
     * Blocks a second load while one is pending, because onStart can run again before the callback
     * arrives.
     */
    var cargandoIntersticial: Boolean = false
    override fun onStart() {
        super.onStart()
        if (!cargandoIntersticial && mInterstitialAd == null) {
            cargandoIntersticial = true
            InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000001",
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        mInterstitialAd = ad
                        ad.fullScreenContentCallback = fullScreenContentCallback
                        cargandoIntersticial = false
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        // A no-fill result is expected and is not logged; any other load error is.
                        // Either way, loading stops so a later onStart can retry.
                        if (error.code != AdRequest.ERROR_CODE_NO_FILL) Log.e("leyes", "error admob: $error")
                        cargandoIntersticial = false
                    }
                })
        }
    }

    /**
     * The action waiting on the interstitial shown now. It runs once and is cleared when the ad
     * closes or cannot be shown.
     */
    private var despuésDelIntersticial: (()->Unit)? = null

    private val fullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            mInterstitialAd = null
            despuésDelIntersticial?.invoke()
            despuésDelIntersticial = null
        }

        // An ad that can't be shown (for example, one that expired) is dropped in the same way,
        // and the pending action still runs.
        override fun onAdFailedToShowFullScreenContent(adError: AdError) = onAdDismissedFullScreenContent()
    }

    override fun onFavoritoElegido(fav: Favs.Faveable, v: View) {
        // Opening the norm is deferred through mostrarIntersticial. The scale-up animation starts
        // from the tapped view's bounds.
        mostrarIntersticial {
            val tipoTexto = TipoTexto.dame(fav.archivo)
            val options = ActivityOptions.makeScaleUpAnimation(
                v, 0, 0,
                v.width, v.height
            )
            startActivity(
                Resultado.intentParaMostrar(
                    fav.idNorma, fav.título,
                    tipoTexto
                ),
                options.toBundle()
            )
        }
    }

    // Se muestra solamente si pasaron más de 24 horas desde el primer lanzamiento.
    fun mostrarIntersticial(despuésDelIntersticial: () -> Unit) {
        // Reads the time stored by the rating logic in onCreate. If it was never stored (-1), no
        // ad is shown and the action runs at once.
        val primerLanzamiento = prefs.getLong("calif_primer_lanzamiento", -1)
        if (primerLanzamiento != -1L) {
            // 1000 * 60 * 60 * 24 = 86,400,000 ms. The ad needs strictly more than that since the
            // first launch, plus a loaded ad.
            if (System.currentTimeMillis() - primerLanzamiento > 1000 * 60 * 60 * 24) {
                if (mInterstitialAd != null) {
                    this.mInterstitialAd!!.show(
                        this
                    )
                    // The action is stored, not run. fullScreenContentCallback runs it when the ad
                    // closes or cannot be shown.
                    this.despuésDelIntersticial = despuésDelIntersticial
                    return
                }
            }
        }

        // Reached when the first launch is unknown, 24 hours have not passed, or no ad is loaded,
        // so the action always runs in one path or the other.
        despuésDelIntersticial()
    }

    override fun onDestroy() {
        // Each call forwards the activity's lifecycle to the banner. There is none to forward when
        // the layout lacked linearLayoutPrincipal.
        publicidad?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        publicidad?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        publicidad?.resume()
    }

    companion object {
        private var animarEscarapela: Boolean = true
    }
}
