/*
 * Serializable op, path and value triple, shaped like a JSON Patch entry; the Gson names apply
 * only under Gson, while kotlinx.serialization uses the property names.
 */
package com.privomex.stampcards.api.network

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class StampCardDiscountData(
    @SerializedName("op")
    val operation: String,
    @SerializedName("path")
    val path: String,
    @SerializedName("value")
    val useDiscount: Boolean
)
