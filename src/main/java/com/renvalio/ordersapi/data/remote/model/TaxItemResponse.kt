/*
 * Serializable tax entry; fields missing from input fall back to a null name or to zero.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class TaxItemResponse(
    val name: String? = null,
    val rate: Double = 0.0,
    val value: Double = 0.0,
)
