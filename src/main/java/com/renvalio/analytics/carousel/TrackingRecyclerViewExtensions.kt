/*
 * Installs a TrackingLinearLayoutManager on the RecyclerView and wires its first-display callback
 * to a CarouselTracker kept in each item view's tag. The same manager is returned, so callers can
 * give it params or forward parent scrolls to it.
 */
package com.renvalio.analytics.carousel

import androidx.recyclerview.widget.RecyclerView

import logging.CrashLogger
import logging.Logger

fun RecyclerView.setTrackingLayoutManagerForCarouselFirstVisible(
    crashLogger: CrashLogger,
    @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL
): TrackingLinearLayoutManager {
    val manager = object : TrackingLinearLayoutManager(
        context = context,
        orientation = orientation
    ) {
        // An IndexOutOfBoundsException during layout is logged and sent to crashLogger instead of
        // being thrown, and that layout pass ends there.
        override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                Logger.logError(e)
                crashLogger.logException(e)
            }
        }
    }.also {
        // When the tag is a CarouselTracker, it is set up from the params if any are present and
        // is then told it is visible. Views with any other tag only produce a log message.
        it.onNewItemDisplayed = { _, view, params ->
            val viewTag = view.tag
            if (viewTag is CarouselTracker) {
                // Without params from setTrackingParams, setup is skipped, but
                // trackCarouselVisible still runs.
                if (params != null) {
                    with(params) {
                        viewTag.setup(
                            conversationId = conversationId,
                            componentId = componentId,
                            componentTrackingId = componentTrackingId,
                            listSize = listSize,
                            getContentId = getContentId,
                            trackSnowplowEvent = trackSnowplowEvent
                        )
                    }
                }
                viewTag.trackCarouselVisible()
            } else {
                Logger.logMessage("Tracker needs to be set as a tag on the view: ${view.tag}")
            }
        }
    }
    layoutManager = manager
    return manager
}
