/*
 * Carries an integer minimum that kotlinx.serialization decodes from a response payload.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

@Serializable
data class OrderValue(
    val minimum: Int
)
