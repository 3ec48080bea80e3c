/*
 * Carries an energy range with a unit, read from capitalized serialized keys.
 */
package com.renvalio.serp.screen.model.models.data

import com.renvalio.serp.shared.api.model.textsearch.EnergyUnit
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fields have no defaults, so Kotlin callers must pass each one, even when it is null.
 */
@Serializable
data class EnergyContent (
    @SerialName("Unit")
    val unit: EnergyUnit?,
    @SerialName("Min")
    val min: Int?,
    @SerialName("Max")
    val max: Int?
)
