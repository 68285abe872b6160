package ar.com.tellavia.leyes

import android.content.Context
import kotlin.jvm.internal.Ref

internal class FavéAction(private val favs: Favs, private val context: Context,
        private val newFavs: Ref.ObjectRef<List<Favs.Faveable>>) {
    suspend operator fun invoke() {
        // Fails with a NullPointerException if the reference was never filled.
        favs.save(context, newFavs.element!!)
    }
}
