package ar.com.tellavia.util

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

/**
 * WebView que, arrastrando desde su borde derecho, se desplaza a la altura proporcional del
 * dedo, como la barra de desplazamiento rápido de una lista.
 */
class WebViewWithFastScroll @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : WebView(context, attrs) {
    /**
     * 32 dp in pixels. At density 2 the edge strip is 64 px wide.
     */
    private val anchoBorde = 32 * resources.displayMetrics.density
    private var arrastrando = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN)
            // Decided only on ACTION_DOWN. A drag that starts elsewhere never takes over, and a
            // page that fits on screen keeps normal touch.
            arrastrando = event.x >= width - anchoBorde && computeVerticalScrollRange() > height
        if (!arrastrando) return super.onTouchEvent(event)

        val rango = computeVerticalScrollRange() - computeVerticalScrollExtent()
        // The finger's height maps linearly. With rango 3000 and height 1000, y = 250 scrolls to
        // 750. coerceIn keeps drags past the edges in range.
        scrollTo(scrollX, (rango * event.y / height).toInt().coerceIn(0, rango))
        awakenScrollBars()
        // Reset on up or cancel so the next gesture is judged afresh.
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL)
            arrastrando = false
        return true
    }
}
