/*
 * Slides the registration banner in from below. Posted to run after layout, it moves the view down
 * by its own height, then animates it back in 200 ms.
 */
package ar.com.tellavia.leyes

import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import ar.com.tellavia.leyes.databinding.RegistrateBinding

class RegistrateSlideInRunnable(
    private val layout: ConstraintLayout,
    private val binding: RegistrateBinding
) : Runnable {
    override fun run() {
        binding.root.translationY = binding.root.height.toFloat()
        binding.root.animate().translationY(0.0f).setInterpolator(DecelerateInterpolator())
                .setDuration(200)
    }
}
