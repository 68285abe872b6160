/*
 * Turns a chosen favorite into a launcher shortcut that opens that norm through
 * Resultado.intentParaMostrar. onFavoritoElegido builds it with crearShortcut, returns it as the
 * activity result and finishes. The companion also publishes up to three favorites as dynamic
 * shortcuts. Both paths take their id from dameShortcutId, so a favorite gets the same id either
 * way.
 */
package ar.com.tellavia.leyes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.util.Log
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.fragment.app.FragmentActivity

class AtajoActivity : FragmentActivity(R.layout.activity_system)
, FavoritosFragment.OnFavoritoElegidoListener {

  override fun onFavoritoElegido(
    fav: Favs.Faveable,
    v: View,
  ) {
    // The same shortcut info gives the O+ result intent and the legacy extras; below O there is
    // no ShortcutManager result intent, so an empty Intent carries only the legacy extras.
    val sci = crearShortcut(fav.idNorma, this, fav.título)

    val result = ShortcutManagerCompat.createShortcutResultIntent(this, sci)

    // RESULT_OK together with the shortcut intent reports the created shortcut to the caller, and
    // finish returns control at once.
    setResult(Activity.RESULT_OK, result)
    finish()
  }

  companion object {
    fun crearShortcut(
      idNorma: Int,
      context: Context,
      título: String,
    ): ShortcutInfoCompat {
      val intent = Resultado.intentParaMostrar(idNorma, título)
      return ShortcutInfoCompat.Builder(context, dameShortcutId(título))
          .setShortLabel(título)
          .setIntent(intent)
          .setIcon(
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                IconCompat.createWithResource(
                    context,
                    R.drawable.ic_adaptive_round,
                )
              } else {
                IconCompat.createWithResource(
                    context,
                    R.drawable.ic_adaptive_foreground,
                )
              },
          )
          .build()
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    suspend fun crearShortcutsDinámicos(context: Context) {
      // Without a ShortcutManager nothing is published and the call just returns.
      val shMgr = ActivityCompat.getSystemService(context, ShortcutManager::class.java)
          ?: return
      val favs = Favs.dameInstancia(context)
      val favoritos = favs.dame()
      // Blank titles are dropped before the first three are taken, in the order Favs.dame returns
      // them.
      val shortcuts = favoritos.filter { it.título.isNotBlank() }
          .take(3)
          .map { fav ->
            val título = fav.título
            ShortcutInfo.Builder(context, dameShortcutId(título))
                .setShortLabel(fav.título)
                .setIcon(Icon.createWithResource(context, R.drawable.ic_adaptive_foreground))
                .setIntent(
                    Resultado.intentParaMostrar(
                        idNorma = fav.idNorma,
                        título = título,
                    ),
                )
                .build()
          }
      // This replaces the whole set of dynamic shortcuts; a false result is only logged.
      val done = shMgr.setDynamicShortcuts(shortcuts)
      if (!done) {
        Log.w("leyes", "No se actualizaron los atajos dinámicos")
      }
    }

    /**
     * Lowercases and turns spaces into hyphens, so "Ley de Tránsito" gives "ley-de-tránsito";
     * titles that differ only in case, or in a space versus a hyphen, share one id.
     */
    fun dameShortcutId(título: String): String = título.lowercase().replace(' ', '-')
  }
}
