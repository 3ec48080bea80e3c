/*
 * Holds a single decimal amount that kotlinx.serialization decodes from a response.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

@Serializable

data class OptionsGet(
    val amount: Double
)
