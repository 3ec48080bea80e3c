/*
 * Serializable tip entry; fields missing from input fall back to a null name or to zero.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class TipItemResponse(
   val name: String? = null,
   val value: Double = 0.0,
   val amount: Double = 0.0
)
