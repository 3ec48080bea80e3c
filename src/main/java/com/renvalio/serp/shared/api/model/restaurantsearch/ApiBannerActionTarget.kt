/*
 * Serializable banner action target: a required type and an optional string value.
 */
package com.renvalio.serp.shared.api.model.restaurantsearch

import kotlinx.serialization.Serializable

@Serializable
data class ApiBannerActionTarget(
    val type: BannerActionTargetType,
    val value: String? = null,
)
