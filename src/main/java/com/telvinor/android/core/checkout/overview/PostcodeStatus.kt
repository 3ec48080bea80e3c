package com.telvinor.android.core.checkout.overview

import java.math.BigDecimal

/**
 * What a postcode typed at checkout does to the order against the selected location. An order
 * goes on by itself only when nothing the customer pays or must reach changed.
 */
sealed class PostcodeStatus {
    abstract val canProceed: Boolean

    object Unchanged : PostcodeStatus() {
        override val canProceed = true
    }

    data class Changed(
        val newPostcode: String,
        val allowsDeliveryToNewPostcode: Boolean,
        val deliveryCostChange: DeliveryCostChange? = null,
        val minimumOrderValueChange: MinimumOrderValueChange? = null
    ) : PostcodeStatus() {
        override val canProceed: Boolean
            get() = allowsDeliveryToNewPostcode && deliveryCostChange == null && minimumOrderValueChange?.isReached != false

        data class DeliveryCostChange(val oldDeliveryCost: BigDecimal, val newDeliveryCost: BigDecimal)

        data class MinimumOrderValueChange(val oldMinimumOrderValue: BigDecimal, val newMinimumOrderValue: BigDecimal, val isReached: Boolean)
    }
}
