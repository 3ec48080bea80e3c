package com.renvalio.restaurantinfo.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import com.google.android.gms.maps.MapView

/**
 * The restaurant's map inside the info screen's scroll view: while a finger is on the map the
 * scroll view leaves the gesture to it (panning), unless the map is collapsed to its card.
 */
class WrappedMap @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MapView(context, attrs) {

    private var nestedScrollView: NestedScrollView? = null
    private var expanded = false

    fun setNestedScrollView(nestedScrollView: NestedScrollView) {
        this.nestedScrollView = nestedScrollView
    }

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> nestedScrollView?.requestDisallowInterceptTouchEvent(expanded)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> nestedScrollView?.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(event)
    }
}
