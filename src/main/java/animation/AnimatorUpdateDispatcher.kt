package animation

import databinding.CalculatorBinding
import android.animation.ValueAnimator
import com.dorvator.spokecalculator.features.shared.views.WheelTensionView
import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * Update listener shared by several animations. [kind] selects what
 * [target] is and how it is updated on each animation frame.
 */

class AnimatorUpdateDispatcher(
    val target: Any,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // kind 0 expects a WheelTensionView, 1 a CalculatorBinding, any other value an
        // ErrorStateController; a mismatched target throws ClassCastException on the first frame.
        when (kind) {
            0 -> {
                val view = target as WheelTensionView
                // The animator must produce Float values, such as from ValueAnimator.ofFloat.
                view.progress = animation.animatedValue as Float
                view.invalidate()
            }
            1 -> {
                val binding = target as CalculatorBinding
                // Re-enable the view once the animation has finished
                if (animation.animatedFraction >= 1.0f) {
                    binding.wheelResultLayout.toggleLabel.isEnabled = true
                }
            }
            else -> {
                val controller = target as BaseTransientBottomBar<*>
                controller.view.alpha = animation.animatedValue as Float
            }
        }
    }
}
