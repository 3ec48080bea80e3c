/*
 * Serializable API model whose defaultPromoted flag is null when the field is absent.
 */
package com.renvalio.serp.screen.model.models.apidata

import kotlinx.serialization.Serializable

@Serializable
data class ApiPromotedPlacementRestaurant(
    val defaultPromoted: Boolean? = null,
)
