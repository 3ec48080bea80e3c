/*
 * Models checkout options for kotlinx.serialization; currency, tipping and customer notes must be
 * present when decoding.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.SerialName

/**
 * Optional parts default to null; the JSON key "delivery" fills deliveryOptions.
 */
@kotlinx.serialization.Serializable
data class CheckoutOptionsResponse(

    private val currency: String,

    val tipping: TippingGet,

    val customerNotes: CustomerNotes,

    val vouchers: Vouchers? = null,

    @SerialName("delivery")
    val deliveryOptions: DeliveryOptionsResponse? = null,

    val additionalProducts: AdditionalProductsResponse? = null
)
