/*
 * Launches the app from its launcher intent under Robolectric, prints every visible non-blank text
 * and saves the screen as target/pantalla.png. The qualifiers fix the screen at 360×640 dp at
 * xhdpi (2 px per dp), so the picture's size is the same on every run, and native graphics mode
 * makes draw produce real pixels.
 */
package ar.com.tellavia.leyes

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start command (not part of `mvn test`): opens the app from its launcher intent, prints what shows and saves a picture. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Arrancar : Arranque() {
    @Test
    fun mostrarLaPantalla() {
        val contexto = RuntimeEnvironment.getApplication()
        val intent = contexto.packageManager.getLaunchIntentForPackage(contexto.packageName)!!
        val actividad = Robolectric.buildActivity(LeyesArgentinasActivity::class.java, intent).setup().visible().get()
        esperar()
        val pantalla = actividad.window.decorView
        println("Pantalla: " + actividad.javaClass.simpleName)
        textos(pantalla).forEach { println("  $it") }
        val imagen = Bitmap.createBitmap(pantalla.width, pantalla.height, Bitmap.Config.ARGB_8888)
        pantalla.draw(Canvas(imagen))
        val archivo = File("target", "pantalla.png").also { it.parentFile.mkdirs() }
        archivo.outputStream().use { imagen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Imagen: $archivo")
    }

    /**
     * Depth-first: hidden views are skipped along with their subtrees, a TextView gives its text
     * unless blank, and a group gives its children's texts in order.
     */
    private fun textos(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
        v is ViewGroup -> (0 until v.childCount).flatMap { textos(v.getChildAt(it)) }
        else -> emptyList()
    }
}
