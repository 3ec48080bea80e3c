/*
 * Bundles a card's description and order mode with a validity flag.
 */
package com.telvinor.android.checkout.overview

import com.telvinor.android.repositories.enums.OrderMode

data class FormCard(
    val description: String,
    val orderMode: OrderMode,
    val isValid: Boolean
)
