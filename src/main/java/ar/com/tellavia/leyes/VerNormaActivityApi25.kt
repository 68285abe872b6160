/*
 * Thin wrappers over shortcut-builder and EditorInfo members that appeared in API level 25,
 * gathered in one object. Most functions forward a single call with their arguments unchanged;
 * noop does nothing.
 */
package ar.com.tellavia.leyes

import android.content.Context
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import android.os.PersistableBundle
import android.view.inputmethod.EditorInfo

object VerNormaActivityApi25 {
    fun setExtras(builder: ShortcutInfo.Builder, persistableBundle: PersistableBundle) {
        builder.setExtras(persistableBundle)
    }

    fun setCategories(builder: ShortcutInfo.Builder, categories: HashSet<String>) {
        builder.setCategories(categories)
    }

    /**
     * A null array clears the accepted content types.
     */
    fun setContentMimeTypes(editorInfo: EditorInfo, mimeTypes: Array<String>?) {
        editorInfo.contentMimeTypes = mimeTypes
    }

    fun newShortcutBuilder(context: Context, id: String): ShortcutInfo.Builder {
        return ShortcutInfo.Builder(context, id)
    }

    /**
     * Null goes into a parameter declared non-null, so the warning is suppressed;
     * clearDisabledMessage does the same.
     */
    @Suppress("NULL_FOR_NONNULL_TYPE")
    fun clearLongLabel(builder: ShortcutInfo.Builder) {
        builder.setLongLabel(null)
    }

    @Suppress("NULL_FOR_NONNULL_TYPE")
    fun clearDisabledMessage(builder: ShortcutInfo.Builder) {
        builder.setDisabledMessage(null)
    }

    fun setIcon(builder: ShortcutInfo.Builder, icon: Icon) {
        builder.setIcon(icon)
    }

    fun noop() {
    }

    /**
     * Rank 0 places the shortcut first among the app's shortcuts.
     */
    fun resetRank(builder: ShortcutInfo.Builder) {
        builder.setRank(0)
    }
}
