/*
 * Holds an integer amount that kotlinx.serialization reads and writes as a one-field object.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Price(
    val amount: Int
)
