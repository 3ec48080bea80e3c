package com.renvalio.analytics.carousel

/**
 * One item shown in a carousel: its content id and its 1-based position in the list.
 */
data class CarouselContentInfo(
    val contentId: String,
    val contentPosition: Int,
)
