/*
 * Describes a banner decoded from the API: message and modal may be absent and default to null,
 * while every other field is required for decoding.
 */
package com.renvalio.serp.shared.api.model.restaurantsearch

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiBanner(
    val source: String,
    val type: BannerType,
    val title: String,
    val message: String? = null,
    val theme: BannerTheme,
    val imageUrl: String,
    val primaryAction: ApiBannerAction,
    val modal: ApiBannerModal? = null,
)
