/*
 * Models a checkout result for kotlinx.serialization, where restaurant, serviceType, purchase,
 * customer, fulfilment and issues are required and every other field takes its default when
 * absent.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class CheckoutResponse(
    val restaurant: Restaurant,
    val serviceType: String,
    val purchase: Purchase,
    val customer: Customer,
    val fulfilment: Fulfilment,
    val isFulfillable: Boolean = false,
    val issues: List<Issue>,
    val notes: Notes? = null,
    val voucher: Voucher? = null,
    val tipping: Tipping? = null,
    val currency: String? = null,
    val deliveryOptions: DeliveryOptionsResponse? = null,
    val additionalProducts: AdditionalProductsResponse? = null,
    @Transient val conversationId: String = ""
)
