/*
 * Parcelable, serializable snapshot of a client basket: identifiers plus total, subtotal and item
 * count, which default to zero when omitted.
 */
package com.privomex.assistant.sdk.status

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ClientBasketInfo(
    val basketId: String,
    val restaurantSeoName: String,
    val menuGroupId: String,
    val serviceType: String,
    val total: Double = 0.0,
    val subTotal: Double = 0.0,
    val itemCount: Int = 0
) : Parcelable
