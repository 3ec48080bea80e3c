package com.telvinor.android.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Shows [view] when the animation it listens to starts, e.g. before a fade-in.
 */
open class ShowOnAnimationStart(private val view: View) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }
}
