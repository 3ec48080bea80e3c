/*
 * Extends LinearLayoutManager to report each adapter position the first time its view is on
 * screen. A completed layout, a scroll state change and onParentContainerScroll each run track()
 * over the visible range. Positions that pass checkIsVisible are marked in trackedPositions and
 * passed to onNewItemDisplayed with the params from setTrackingParams, or null if none were set.
 * The marks are cleared only when the adapter changes.
 */
package com.renvalio.analytics.carousel

import android.content.Context
import android.graphics.Rect
import android.util.SparseBooleanArray
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import logging.Logger

open class TrackingLinearLayoutManager(
    context: Context,
    @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL
) : LinearLayoutManager(context, orientation, false) {

    private var trackingParams: CarouselTrackingParams? = null
    /**
     * The default does nothing, but positions are still marked as reported, so a callback assigned
     * later never sees them.
     */
    var onNewItemDisplayed: (Int, View, CarouselTrackingParams?) -> Unit = { _, _, _ -> }

    /**
     * Keys are adapter positions. A missing key reads as false, meaning the position has not been
     * reported yet.
     */
    private val trackedPositions = SparseBooleanArray()

    fun setTrackingParams(trackingParams: CarouselTrackingParams) {
        this.trackingParams = trackingParams
    }

    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        super.onAdapterChanged(oldAdapter, newAdapter)
        Logger.logDetails(TAG, "Clear Positions", "Adapter changed")
        trackedPositions.clear()
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        track()
    }

    /**
     * Called when the parent container is scrolled.
     */
    fun onParentContainerScroll() {
        track()
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        track()
    }

    private fun track() {
        var firstVisiblePosition = findFirstVisibleItemPosition()
        val lastVisiblePosition = findLastVisibleItemPosition()
        // NO_POSITION means no child is visible, so there is nothing to scan.
        if (firstVisiblePosition == RecyclerView.NO_POSITION || lastVisiblePosition == RecyclerView.NO_POSITION) {
            return
        }
        while (firstVisiblePosition <= lastVisiblePosition) {
            // Positions already reported are skipped. A position that fails the check stays
            // unmarked and is tried again on the next scan.
            if (!trackedPositions[firstVisiblePosition]) {
                val firstVisibleView = findViewByPosition((firstVisiblePosition))!!
                Logger.logDetails(TAG, "Checking Position", "position: $firstVisiblePosition")
                if (checkIsVisible(firstVisibleView)) {
                    trackedPositions.put(firstVisiblePosition, true)
                    Logger.logDetails(TAG, "New Item Displayed", "position: $firstVisiblePosition")
                    onNewItemDisplayed.invoke(firstVisiblePosition, firstVisibleView, trackingParams)
                }
            }
            firstVisiblePosition++
        }
    }

    /**
     * Compares the view's top y on screen with the bottom of its parent's globally visible rect;
     * only the vertical axis is checked. With a rect bottom of 800, a view top of 750 passes and
     * 820 fails.
     */
    private fun checkIsVisible(view: View): Boolean {
        view.let {
            val covalentReferenceArray = IntArray(2)
            it.getLocationOnScreen(covalentReferenceArray)
            val grandParentView = it.parent as View
            val grandParentRect = Rect()
            grandParentView.getGlobalVisibleRect(grandParentRect)
            // index 1 holds the y coordinate on screen
            return covalentReferenceArray[1] <=
                grandParentRect.bottom
        }
    }

    private companion object {
        const val TAG = "TrackingLinearLayoutManager"
    }
}
