/*
 * Holds the time, day and service type of a dish order request as strings, marked for
 * kotlinx.serialization, with equality, hashing and a readable string over all three fields.
 */
package com.renvalio.menu.network.model

import kotlinx.serialization.Serializable

@Serializable
class DishesOrderRequestDetails(
    private val orderedForTime: String,
    private val dayOfWeek: String,
    private val serviceType: String
) {

    /**
     * Two instances are equal only when all three strings match exactly, with case counting.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DishesOrderRequestDetails) return false

        if (orderedForTime != other.orderedForTime) return false
        if (dayOfWeek != other.dayOfWeek) return false
        if (serviceType != other.serviceType) return false

        return true
    }

    /**
     * Folds the three string hashes with multiplier 31 in the same field order that equals checks,
     * so equal objects always hash alike.
     */
    override fun hashCode(): Int {
        var result = orderedForTime.hashCode()
        result = 31 * result + dayOfWeek.hashCode()
        result = 31 * result + serviceType.hashCode()
        return result
    }

    override fun toString(): String {
        return "DishesOrderRequestDetails(orderedForTime=$orderedForTime, dayOfWeek=$dayOfWeek, serviceType=$serviceType)"
    }
}
