/*
 * Holds a base price and an optional deposit, with both amounts as nullable Long values read from
 * capitalized serialized keys.
 */
package com.renvalio.serp.screen.model.models.data

import com.renvalio.serp.shared.api.model.textsearch.DepositType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so each must be passed when the class is constructed in Kotlin.
 */
@Serializable
data class Price (
    @SerialName("BasePrice")
    val basePrice: Long?,
    @SerialName("DepositAmount")
    val depositAmount: Long?,
    @SerialName("DepositType")
    val depositType: DepositType?
)
