/*
 * Saves the reordered list from move through Favs.save, which publishes it too.
 */
package ar.com.tellavia.leyes

import android.content.Context

internal class MoveAction(private val favs: Favs, private val context: Context,
        private val newFavs: ArrayList<Favs.Faveable>) {
    suspend operator fun invoke() {
        favs.save(context, newFavs)
    }
}
