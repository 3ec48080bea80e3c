/*
 * Serializable banner action with optional text; targets has no default, so decoding requires it.
 */
package com.renvalio.serp.shared.api.model.restaurantsearch

import kotlinx.serialization.Serializable

@Serializable
data class ApiBannerAction(
    val text: String? = null,
    val targets: List<ApiBannerActionTarget>,
)
