package com.renvalio.analytics.carousel

/**
 * The tracker a carousel item view carries as its tag: set up with its carousel's params, then told
 * when the item first becomes visible.
 */
interface CarouselTracker {
    fun setup(
        conversationId: String?,
        componentId: String?,
        componentTrackingId: String?,
        listSize: Int,
        getContentId: (Int) -> String?,
        trackSnowplowEvent: (SnowplowCarouselTrackingData) -> Unit,
    )

    fun trackCarouselVisible()
}
