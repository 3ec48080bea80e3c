/*
 * Groups the ids, action type and per-item content info describing one carousel event.
 */
package com.renvalio.analytics.carousel

data class SnowplowCarouselTrackingData(
    val actionType: String,
    val componentId: String,
    val componentTrackingId: String,
    val conversationId: String,
    val contentInfo: List<CarouselContentInfo>
)
