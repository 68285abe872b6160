/*
 * Shows the user's favourites in a RecyclerView, filled from the flow held by the Favs instance,
 * and lets the user reorder them by dragging unless the host is AtajoActivity. A drag rebuilds the
 * list in its new order and passes it to Favs.move. The list, the empty view and, for a
 * GooglePlusActivity host, the registration prompt are refreshed only while the view is at least
 * STARTED. Item clicks go to the host activity, which must implement OnFavoritoElegidoListener.
 */
package ar.com.tellavia.leyes

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ar.com.tellavia.leyes.databinding.ListaFavoritosBinding
import com.google.android.material.shape.MaterialShapeDrawable
import kotlinx.coroutines.launch

class FavoritosFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ListaFavoritosBinding.inflate(inflater, container, false)

        // The helper stays null for an AtajoActivity host, so that adapter gets no drag support
        // and nothing is attached to the list.
        val leyesTouchHelper: ItemTouchHelper?
        if (activity !is AtajoActivity)
            leyesTouchHelper = ItemTouchHelper(
                object : ItemTouchCallback(
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                    0
                ) {
                    override fun onMove(
                        recyclerView: RecyclerView,
                        viewHolder: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder
                    ): Boolean {
                        val from = viewHolder.bindingAdapterPosition
                        val to = target.bindingAdapterPosition

                        val context = requireContext()
                        val favs = Favs.dameInstancia(context)
                        // The current value is copied into a new ArrayList so the reordering below
                        // does not change the list the flow holds.
                        val mutableFavs = ArrayList<Favs.Faveable>(favs.favs.value)

                        // The dragged item is moved by shifting every item between the two
                        // positions one step toward `from`. With [A,B,C,D], from 1 and to 3, C and
                        // D move up and B lands last, giving [A,C,D,B].
                        val f = mutableFavs[from]
                        val shift = if (from < to) 1 else -1
                        var i = from
                        while (i != to) {
                            mutableFavs[i] = mutableFavs[i + shift]
                            i += shift
                        }
                        mutableFavs[to] = f

                        favs.move(context, mutableFavs)

                        // Returning true tells ItemTouchHelper the move was accepted.
                        return true
                    }

                    // Sólo se permite arrastrar; no hay deslizamiento.
                    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

                    // Runs when the drag ends and undoes what onSelectedChanged set up, so the row
                    // looks as it did before the drag.
                    override fun clearView(
                        recyclerView: RecyclerView,
                        viewHolder: RecyclerView.ViewHolder
                    ) {
                        val iv = viewHolder.itemView
                        val originalElevation = iv.getTag(R.id.initialElevation)
                        // The tag holds a Float only if onSelectedChanged stored one, and only
                        // then is the elevation restored.
                        if (originalElevation is Float) {
                            ViewCompat.setElevation(iv, originalElevation)
                        }
                        // Cleared so that the next drag stores a fresh value.
                        iv.setTag(R.id.initialElevation, null)
                        iv.translationX = 0f
                        iv.translationY = 0f
                        val bg = iv.background
                        if (bg is MaterialShapeDrawable) {
                            // The row is lowered before its old background comes back, and the
                            // update listener keeps the shape's elevation overlay in step with the
                            // animation.
                            iv.animate()
                                .translationZ(0f)
                                .setUpdateListener { bg.setElevation(iv.elevation) }
                                .setDuration(100)
                                .withEndAction { iv.background = oldBackground }
                                .start()
                        } else {
                            iv.background = oldBackground
                        }
                    }
                })
        else leyesTouchHelper = null

        // Taps are passed to the host activity, so every host must implement
        // OnFavoritoElegidoListener or the cast fails.
        val leyesAdapter = FavoritosAdapter(leyesTouchHelper) { f, v ->
            (activity as OnFavoritoElegidoListener).onFavoritoElegido(
                f,
                v
            )
        }
        val lv = binding.lista

        lv.setAdapter(leyesAdapter)

        leyesTouchHelper?.attachToRecyclerView(lv)


        // Collection runs only while the view is at least STARTED. It is cancelled on stop,
        // restarted on start, and ends with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own child coroutine, so the two collections run side by side.
                launch {
                    val favs = Favs.dameInstancia(requireContext())
                    favs.favs.collect { favs ->
                        leyesAdapter.submitList(favs)
                        // The empty view is shown only when the list has no items.
                        binding.empty.visibility =
                            if (!favs.isEmpty()) View.GONE else View.VISIBLE
                    }
                }
                (activity as? GooglePlusActivity)?.let { actividad ->
                    launch {
                        actividad.seDebePedirRegistración.collect { pedirRegistración ->
                            if (pedirRegistración) {
                                // The fragment's view is binding.root, and it is cast to ViewGroup
                                // for the prompt.
                                actividad.pedirRegistración(view as ViewGroup)
                            }
                        }
                    }
                }
            }
        }

        return binding.root
    }

    interface OnFavoritoElegidoListener {
        fun onFavoritoElegido(f: Favs.Faveable, v: View)
    }

    /**
     * Drag of a favourite: on pick-up keeps the row's background and elevation, which clearView
     * puts back, and lifts the row over a shaped background.
     */
    abstract inner class ItemTouchCallback(dragDirs: Int, swipeDirs: Int) :
        ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {
        /**
         * Set at pick-up and read by clearView to restore the same row's background.
         */
        var oldBackground: Drawable? = null

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            // Only the start of a drag is handled here; release and idle states only get the base
            // behaviour.
            if (actionState != ItemTouchHelper.ACTION_STATE_DRAG || viewHolder == null) return
            val iv = viewHolder.itemView
            oldBackground = iv.background
            iv.setTag(R.id.initialElevation, ViewCompat.getElevation(iv))
            val bg = MaterialShapeDrawable.createWithElevationOverlay(iv.context)
            iv.background = bg
            iv.animate()
                .translationZ(8 * iv.resources.displayMetrics.density)
                .setUpdateListener { bg.setElevation(iv.elevation) }
                .setDuration(100)
                .start()
        }
    }
}
