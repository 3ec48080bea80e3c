/*
 * Serializable banner modal: title, message and image URL must be present when decoding; either
 * action may be absent and defaults to null.
 */
package com.renvalio.serp.shared.api.model.restaurantsearch

import kotlinx.serialization.Serializable

@Serializable
data class ApiBannerModal(
    val title: String,
    val message: String,
    val imageUrl: String,
    val primaryAction: ApiBannerModalAction? = null,
    val secondaryAction: ApiBannerModalAction? = null,
)
