/*
 * Builds a DatePickerDialog from year, month and day read from savedInstanceState or, failing
 * that, from arguments. A missing bundle or a zero year or day falls back to 2019, month 0 and day
 * 1. listener must be set before the dialog is created, and it receives both picks and clears.
 */
package ar.com.tellavia.leyes

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

class DatePickerDialogFragment : DialogFragment() {
    lateinit var listener: DatePickerDialog.OnDateSetListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val c = savedInstanceState ?: arguments
        var year = 0
        var month = 0
        var day = 0
        if (c != null) {
            year = c.getInt("year", 2019)
            month = c.getInt("month", 0)
            day = c.getInt("day", 1)
        }

        if (year == 0)
            year = 2019
        if (day == 0)
            day = 1

        val dialog = object : DatePickerDialog(requireContext(), listener, year, month, day) {
            // No hace nada al detenerse.
            override fun onStop() {
            }
        }
        // Sends -1 for every field. `DateFilterView.onDateSet` treats any year of 0 or less as
        // clearing the date.
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Borrar") {_,_ ->
            listener.onDateSet(null, -1, -1, -1)
        }

        return dialog
    }
}
