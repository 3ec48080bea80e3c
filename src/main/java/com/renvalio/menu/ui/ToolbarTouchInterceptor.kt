package com.renvalio.menu.ui

import adapter.ToolbarViewHolder
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Intercepts touch events on a RecyclerView when the view holder at position 0 asks for them.
 */
class ToolbarTouchInterceptor : RecyclerView.SimpleOnItemTouchListener() {

    /**
     * Returns false unless rv.x0(0) is a ToolbarViewHolder whose shouldInterceptTouch(event)
     * returns true.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        val toolbarHolder = rv.x0(0) as? ToolbarViewHolder
        return toolbarHolder?.shouldInterceptTouch(event) == true
    }
}
