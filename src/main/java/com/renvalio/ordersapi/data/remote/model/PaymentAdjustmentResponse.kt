/*
 * Decodes one payment adjustment, where only the amount is required.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized key amount maps onto the price property.
 */
@Serializable
public data class PaymentAdjustmentResponse(
    public val adjustmentType: String? = null,
    public val reference: String? = null,
    @SerialName("amount")
    public val price: Double,
    public val description: String? = null,
)
