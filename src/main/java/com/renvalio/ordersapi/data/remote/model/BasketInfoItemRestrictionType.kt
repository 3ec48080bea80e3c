package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The type of restriction applied to an item in the basket.
 */
@Serializable
public enum class BasketInfoItemRestrictionType {
    /**
     * The item is restricted due to its alcoholic content.
     */
    @SerialName("Alcohol")
    ALCOHOL,
}
