/*
 * Holds a serving range whose nullable bounds, lacking defaults, are still required keys under
 * default settings.
 */
package com.renvalio.serp.screen.model.models.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Servings(
    @SerialName("Min")
    val min: Int?,
    @SerialName("Max")
    val max: Int?
)
