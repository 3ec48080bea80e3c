package com.telvinor.android.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Hides [view] (GONE) when the animation it listens to ends, e.g. after a fade-out.
 */
open class HideOnAnimationEnd(private val view: View) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }
}
