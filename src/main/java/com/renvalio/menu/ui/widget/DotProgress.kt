/*
 * A looping progress indicator made of three dots placed at the start, center and end of a
 * FrameLayout. In each cycle the dots fade in one after another, then the whole view fades out,
 * and the end listener restarts the cycle unless paused is set. The animation starts from init and
 * is stopped on detach. It is also stopped or restarted whenever the view's aggregated visibility
 * changes, and the visible field stops repeated notifications from resetting it.
 */
package com.renvalio.menu.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.core.content.res.ResourcesCompat
import menu.R
import design.R as DesignR
import theme.resolveColorAttr

/**
 * Indeterminate progress indicator for displaying a looping sequence of dots.
 */
class DotProgress(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    @AttrRes
    private var dotColor: Int = DesignR.attr.jetColorContentInteractiveDark

    private var paused = true
    private var visible = false

    private lateinit var animator: AnimatorSet
    private lateinit var dotStart: ImageView
    private lateinit var dotCenter: ImageView
    private lateinit var dotEnd: ImageView

    init {
        context.obtainStyledAttributes(attrs, R.styleable.DotProgress).run {
            // With no attrs, the default color attribute is kept. The value is an attribute id,
            // resolved later in createDot.
            attrs?.let { dotColor = getResourceId(R.styleable.DotProgress_dotColor, dotColor) }
            recycle()
        }

        // The dots are created after the color is read, because each dot is tinted only once, when
        // it is created.
        dotStart = createDot()
        addView(dotStart, createDotLayoutParams().apply { gravity = Gravity.START })
        dotCenter = createDot()
        addView(dotCenter, createDotLayoutParams().apply { gravity = Gravity.CENTER_HORIZONTAL })
        dotEnd = createDot()
        addView(dotEnd, createDotLayoutParams().apply { gravity = Gravity.END })
        animator = createAnimatorSet()
        resetAnimation()
    }

    /**
     * The view's alpha goes back to 1 and each dot's to 0, because the previous fade-out leaves
     * the view transparent and every dot opaque.
     */
    private fun resetAnimation() {
        animator.cancel()
        alpha = 1f
        dotStart.alpha = 0f
        dotCenter.alpha = 0f
        dotEnd.alpha = 0f
        startAnimation()
    }

    private fun createAnimatorSet() = AnimatorSet().apply {
        val dotsAnimatorSet = AnimatorSet().apply {
            // Each dot takes 100 ms, so all three are visible after 300 ms. The fade-out waits
            // 1000 ms and then runs for 300 ms, so one cycle is about 1600 ms.
            val dotStartAnimator = ObjectAnimator.ofFloat(dotStart, ALPHA, 0f, 1f).setDuration(100)
            val dotCenterAnimator = ObjectAnimator.ofFloat(dotCenter, ALPHA, 0f, 1f).setDuration(100)
            val dotEndAnimator = ObjectAnimator.ofFloat(dotEnd, ALPHA, 0f, 1f).setDuration(100)
            playSequentially(dotStartAnimator, dotCenterAnimator, dotEndAnimator)
        }
        val fadeOutAnimator = ObjectAnimator.ofFloat(this@DotProgress, ALPHA, 1f, 0f).setDuration(300).apply { startDelay = 1000 }
        playSequentially(dotsAnimatorSet, fadeOutAnimator)

        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The restart is posted to the next animation frame instead of starting again from
                // inside the end callback.
                if (!paused) {
                    postOnAnimation(::resetAnimation)
                }
            }
        })
    }

    private fun createDot() = ImageView(context).also {
        it.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.vd_progress_dot, context.theme))
        it.setColorFilter(it.context.resolveColorAttr(dotColor))
    }

    private fun createDotLayoutParams() = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    private fun startAnimation() {
        paused = false
        animator.start()
    }

    /**
     * paused is set before cancel, because cancelling an AnimatorSet also calls onAnimationEnd,
     * and the listener must see paused and not schedule a restart.
     */
    private fun stopAnimation() {
        paused = true
        animator.cancel()
    }

    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        // The code acts only when visibility actually changes. Becoming hidden stops the loop;
        // becoming visible restarts it from hidden dots.
        if (isVisible != visible) {
            visible = isVisible
            stopAnimation()
            if (isVisible) resetAnimation()
        }
    }
}
