/*
 * Serializable basket summary that splits lines into available and unavailable lists, with
 * optional substitutions.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, missing keys fall back to these defaults.
 */
@Serializable
data class BasketSummaryResponse(
    val items: List<BasketSummaryItemResponse> = emptyList(),
    @SerialName("unavailable")
    val unavailableItems: List<BasketSummaryItemResponse> = emptyList(),
    @SerialName("substitutions")
    val substitutionResponse: BasketSummarySubstitutionResponse? = null,
)
