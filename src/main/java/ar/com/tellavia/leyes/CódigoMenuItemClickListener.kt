/*
 * Menu item listener that opens its code in the given activity with no launch animation, and
 * returns true to mark the click as handled.
 */
package ar.com.tellavia.leyes

import android.app.Activity
import android.view.MenuItem

class CódigoMenuItemClickListener(val código: Código, val activity: Activity) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(it: MenuItem): Boolean {
        código.mostrar(activity, null)
        return true
    }
}
