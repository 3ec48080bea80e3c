package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * A note the customer left on a product.
 */
@Serializable
data class ItemLevelNotes(
    val note: String,
)
