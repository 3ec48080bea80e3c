package com.renvalio.analytics.carousel

/**
 * What a carousel's item trackers are set up with once its list is laid out: the carousel's ids,
 * its size, how to read the content id at a position, and where its Snowplow events go.
 */
data class CarouselTrackingParams(
    val conversationId: String?,
    val componentId: String?,
    val componentTrackingId: String?,
    val listSize: Int,
    val getContentId: (Int) -> String?,
    val trackSnowplowEvent: (SnowplowCarouselTrackingData) -> Unit,
)
