package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

/**
 * A restriction applied to an item in the basket.
 *
 * @property type The type of the restriction.
 */
@Serializable
public class BasketInfoItemRestrictionResponse(
    public val type: BasketInfoItemRestrictionType,
) {
    /**
     * Two restrictions are equal exactly when they hold the same type.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BasketInfoItemRestrictionResponse) return false

        return type == other.type
    }

    /**
     * Enum hash codes can differ between runs, so this value should not be persisted.
     */
    override fun hashCode(): Int {
        return type.hashCode()
    }

    public override fun toString(): String {
        return "BasketInfoItemRestrictionResponse(" +
            "type=$type" +
            ")"
    }
}
