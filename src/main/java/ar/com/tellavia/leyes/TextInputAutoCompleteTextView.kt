package ar.com.tellavia.leyes

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout

/**
 * An AutoCompleteTextView for a TextInputLayout: like TextInputEditText, it hands the layout's hint
 * to the keyboard, which shows it in extract mode.
 */
class TextInputAutoCompleteTextView(context: Context, atts: AttributeSet?)
    : AppCompatAutoCompleteTextView(context, atts, R.attr.autoCompleteTextViewStyle) {

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val ic = super.onCreateInputConnection(outAttrs)
        // A hint already put in outAttrs is kept; the layout's hint is only a fallback.
        if (ic != null && outAttrs.hintText == null) {
            var parent = parent
            // Climbs past wrapper views to the nearest TextInputLayout. At the root, parent is no
            // longer a View and the hint stays null.
            while (parent is View && parent !is TextInputLayout)
                parent = parent.parent
            outAttrs.hintText = (parent as? TextInputLayout)?.hint
        }
        return ic
    }
}
