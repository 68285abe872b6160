/*
 * Saves a list built by faveá through Favs.save, which also publishes it.
 */
package ar.com.tellavia.leyes

import android.content.Context

internal class FavéAction(private val favs: Favs, private val context: Context,
        private val newFavs: List<Favs.Faveable>) {
    suspend operator fun invoke() {
        favs.save(context, newFavs)
    }
}
