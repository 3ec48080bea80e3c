package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * The tips a checkout offers: preset options and the custom amount range.
 */
@Serializable
data class TippingGet(
    val options: List<OptionsGet> = emptyList(),
    val customAmount: CustomAmountGet? = null,
)
