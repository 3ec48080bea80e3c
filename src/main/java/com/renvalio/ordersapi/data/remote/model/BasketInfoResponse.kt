/*
 * Holds a basket's amounts, line items, offers and summary as decoded by kotlinx.serialization,
 * with defaults so absent JSON fields still decode.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

/**
 * Absent items, adjustments and discounts default to null, but absent offers and refundDetails
 * default to empty lists, so callers must handle both cases.
 */
@Serializable
data class BasketInfoResponse(
    val currencyCode: String? = null,
    val subtotal: Double = 0.0,
    val discounts: DiscountsResponse? = null,
    val fees: FeesResponse = FeesResponse(),
    val total: Double = 0.0,
    val refunds: Double = 0.0,
    val refundDetails: List<RefundDetailsResponse>? = emptyList(),
    val items: List<BasketInfoItemResponse>? = null,
    val offers: List<OfferResponse> = emptyList(),
    val tips: TipItemResponse? = null,
    val hasUnavailableItems: Boolean = false,
    val hasSubstitutedItems: Boolean = false,
    val summary: BasketSummaryResponse = BasketSummaryResponse(),
    val adjustments: List<AdjustmentResponse>? = null,
    val basketMode: String? = null,
    val groupSummary: GroupSummaryResponse? = null
)
