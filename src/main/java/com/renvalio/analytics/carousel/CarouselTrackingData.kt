package com.renvalio.analytics.carousel

/**
 * One carousel action (click, impression, see more) from a Compose carousel.
 */
data class CarouselTrackingData(
    val listType: String,
    val actionType: String,
    val componentId: String?,
    val componentTrackingId: String?,
    val conversationId: String?,
    val contentPosition: Int?,
    val contentId: String?,
)
