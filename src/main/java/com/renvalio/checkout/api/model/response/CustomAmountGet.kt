/*
 * Serializable pair of Double bounds, minimum and maximum, with no range check.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

@Serializable
public data class CustomAmountGet(
    val minimum: Double,
    val maximum: Double,
)
