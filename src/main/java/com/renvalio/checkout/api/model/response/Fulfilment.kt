package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * Where and when the order is fulfilled: the delivery location and the chosen time.
 */
@Serializable
data class Fulfilment(
    val location: CheckoutLocation? = null,
    val time: FulfilmentTime? = null,
)
