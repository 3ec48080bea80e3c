/*
 * Models how an order is fulfilled, with numeric codes used by Gson; the constants also travel as
 * Parcelable and support lookup, membership and compatibility checks.
 */
package com.telvinor.android.repositories.enums

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class OrderMode(val type: Int) : Parcelable {

    @SerializedName("1")
    DELIVERY(type = 1),

    @SerializedName("2")
    DELIVERY_AND_PICKUP(type = 2),

    @SerializedName("3")
    PICKUP(type = 3),

    @SerializedName("4")
    DINE_IN(type = 4);

    companion object {

        @JvmStatic
        fun getValue(id: Int, defaultValue: OrderMode = DELIVERY_AND_PICKUP) =
            values().find { it.compare(id) } ?: defaultValue
    }

    private fun compare(id: Int) =
        this.type == id

    fun isOneOf(vararg orderModes: OrderMode) =
        orderModes.contains(this)

    /**
     * Not symmetric: DINE_IN.supports(DELIVERY_AND_PICKUP) is true, while
     * DELIVERY_AND_PICKUP.supports(DINE_IN) is false.
     */
    fun supports(orderMode: OrderMode): Boolean {
        // if restaurant supports both - delivery and pickup, order mode doesn't matter
        return if (orderMode == DELIVERY_AND_PICKUP) {
            true
        } else {
            this == orderMode
        }
    }
}
