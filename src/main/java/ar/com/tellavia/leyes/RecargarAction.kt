/*
 * Rereads favs from disk and puts them straight into the flow, without waiting on the Favs mutex.
 */
package ar.com.tellavia.leyes

import android.content.Context

internal class RecargarAction(private val favs: Favs, private val context: Context) {
    suspend operator fun invoke(): List<Favs.Faveable> {
        favs.favs.value = Favs.load(context)
        return favs.favs.value
    }
}
