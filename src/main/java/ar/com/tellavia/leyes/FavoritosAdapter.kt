/*
 * Shows Favs.Faveable items in a RecyclerView, using a title-only row when an item's resumen is
 * null or empty and a two-line row otherwise. ListAdapter diffs each submitted list with
 * diffCallback. Each holder passes row taps to onClick together with its bound item. When an
 * ItemTouchHelper is given, pressing a row's handle starts a drag; otherwise the handle is hidden.
 */
package ar.com.tellavia.leyes

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ar.com.tellavia.leyes.Favs.Faveable
import ar.com.tellavia.leyes.databinding.DraggableListItem1Binding
import ar.com.tellavia.leyes.databinding.DraggableListItem2Binding

class FavoritosAdapter(
  private val itemTouchHelper: ItemTouchHelper?,
  private val onClick: (Favs.Faveable, View) -> Unit,
) : ListAdapter<Favs.Faveable, RecyclerView.ViewHolder>(diffCallback) {
  /**
   * Type 0 is used for a null or empty resumen, and any other value gives type 1.
   */
  override fun getItemViewType(position: Int) = if (getItem(position).resumen.isNullOrEmpty()) 0 else 1

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)

    return if (viewType == 0) {
      val itemBinding = DraggableListItem1Binding.inflate(inflater, parent, false)
      ViewHolder1(itemBinding)
    } else {
      val itemBinding = DraggableListItem2Binding.inflate(inflater, parent, false)
      ViewHolder2(itemBinding)
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as ViewHolder).bindTo(getItem(position))
  }

  @SuppressLint("ClickableViewAccessibility")
  inner abstract class ViewHolder(parent: ViewGroup, handle: ImageView) : RecyclerView.ViewHolder(parent),
    View.OnClickListener {
    /**
     * Set in bindTo, which onBindViewHolder calls before the row is shown. onClick reads it.
     */
    lateinit var fav: Faveable

    init {
      parent.setOnClickListener(this)
      if (itemTouchHelper == null)
        handle.visibility = View.GONE
      else {
        handle.setOnTouchListener { _, event ->
          if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            itemTouchHelper.startDrag(this@ViewHolder)
          }
          // Returning true consumes every touch on the handle, so those touches do not also reach
          // the row's click listener.
          true
        }
      }
    }

    override fun onClick(v: View) {
      onClick(fav, v)
    }

    open fun bindTo(aFav: Favs.Faveable) {
      fav = aFav
    }
  }

  inner class ViewHolder1(val bindings: DraggableListItem1Binding) :
    ViewHolder(bindings.root, bindings.handle) {
    override fun bindTo(aFav: Faveable) {
      super.bindTo(aFav)
      bindings.text1.text = aFav.título
    }
  }

  inner class ViewHolder2(val bindings: DraggableListItem2Binding) :
    ViewHolder(bindings.root, bindings.handle) {
    override fun bindTo(aFav: Faveable) {
      super.bindTo(aFav)
      bindings.text1.text = aFav.título
      bindings.text2.text = aFav.resumen
    }
  }

  companion object {
    val diffCallback = object : DiffUtil.ItemCallback<Faveable>() {
      override fun areItemsTheSame(oldItem: Faveable, newItem: Faveable) = oldItem == newItem

      // Equal items still count as changed when their títulos differ, and those rows are rebound.
      override fun areContentsTheSame(oldItem: Faveable, newItem: Faveable) =
        oldItem == newItem && oldItem.título == newItem.título
    }
  }
}
