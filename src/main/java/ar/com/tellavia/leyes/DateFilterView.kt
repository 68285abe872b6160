/*
 * Provides a read-only text field that holds an optional date chosen through a
 * `DatePickerDialogFragment`. The end icon of the enclosing TextInputLayout opens the picker,
 * passing the current date as arguments. The picker calls back into `onDateSet`, which updates
 * date and the text and then notifies `onDateSetListener`. The date is saved as epoch millis in
 * SavedState. On restore, the view re-links itself to any picker fragment still registered under
 * its id-based tag.
 */
package ar.com.tellavia.leyes

import android.app.DatePickerDialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.DatePicker
import androidx.customview.view.AbsSavedState
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.text.DateFormat
import java.util.Calendar
import java.util.GregorianCalendar

class DateFilterView(context: Context, atts: AttributeSet)
    : TextInputEditText(context, atts, R.attr.editTextStyle), DatePickerDialog.OnDateSetListener {

    /**
     * Notified after every set or clear of the date, with no arguments; read date for the value.
     */
    var onDateSetListener: OnDateSetListener? = null
    var date: Calendar? = null
    /**
     * Set on first attach so the end-icon listener is installed only once, even if the view is
     * detached and attached again.
     */
    var configurado = false

    /**
     * Unwraps ContextWrapper layers until a FragmentActivity is reached, then casts to it; the
     * cast throws if none is found.
     */
    private val activity: FragmentActivity
        get() {
            var contextCopy: Context? = context
            while (contextCopy is ContextWrapper && contextCopy !is FragmentActivity) {
                contextCopy = contextCopy.baseContext
            }
            return contextCopy as FragmentActivity
        }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // A year of 0 or less clears the date; the picker's "Borrar" button sends -1. Only day,
        // month and year are replaced, so the time of day stays at the current time.
        val calendar =
                if (year <= 0) null
                else Calendar.getInstance().also {
                    it.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    it.set(Calendar.MONTH, month)
                    it.set(Calendar.YEAR, year)
                }
        date = calendar
        // When cleared, calendar is null and the text becomes empty.
        setText(calendar?.let {
            DateFormat.getDateInstance(DateFormat.MEDIUM).format(it.time)
        })
        onDateSetListener?.onDateSet()
    }

    /**
     * Returning false drops the default editable and key listener that an EditText would set up,
     * so the text comes from `onDateSet` rather than from typing.
     */
    override fun getDefaultEditable() = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (configurado) return
        configurado = true
        var parent = parent
        while (parent !is TextInputLayout)
            parent = parent.parent
        parent.setEndIconOnClickListener {
            val fm = activity.supportFragmentManager
            // Skips showing the dialog once the manager has saved its state, because committing a
            // transaction then throws.
            if (!fm.isStateSaved) {
                val transaction = fm.beginTransaction()
                transaction.addToBackStack(null)
                val dialog = DatePickerDialogFragment()
                // Arguments are set only when a date exists; otherwise the fragment falls back to
                // its own defaults.
                date?.let { calendar ->
                    dialog.arguments = Bundle().also {
                        it.putInt("year", calendar.get(Calendar.YEAR))
                        it.putInt("month", calendar.get(Calendar.MONTH))
                        it.putInt("day", calendar.get(Calendar.DAY_OF_MONTH))
                    }
                }
                dialog.listener = this
                // The tag includes the view id, so `onRestoreInstanceState` can find this field's
                // dialog again.
                dialog.show(transaction, fragmentTag)
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        // date stays 0L when no date is chosen, and restore reads 0L as "nothing saved".
        return SavedState(superState!!).also {
            date?.let { date ->
                it.date = date.timeInMillis
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        val activity = activity
        val fm = activity.supportFragmentManager
        // The listener is a plain lateinit field, so it does not survive recreation. Each restore
        // points the surviving fragment back at this view.
        val oldListener = fm.findFragmentByTag(fragmentTag) as DatePickerDialogFragment?
        oldListener?.listener = this

        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)

        if (state.date != 0L) {
            val calendar = GregorianCalendar().also {
                it.timeInMillis = state.date
            }
            date = calendar
            setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(calendar.time))
        }
    }

    /**
     * Writes the millis after the parent state, and the Parcel constructor reads them back in that
     * same order.
     */
    class SavedState : AbsSavedState {
        var date = 0L

        constructor(superState: Parcelable) : super(superState)

        constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
            date = source.readLong()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeLong(date)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.ClassLoaderCreator<SavedState> {
                override fun createFromParcel(source: Parcel, loader: ClassLoader?) = SavedState(source, loader)

                override fun createFromParcel(parcel: Parcel) = SavedState(parcel, null)

                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }

    interface OnDateSetListener {
        fun onDateSet()
    }

    /**
     * For example, a view with id 42 uses the tag "date_picker_dialog_fragment_42".
     */
    private val fragmentTag get() = "date_picker_dialog_fragment_$id"
}
