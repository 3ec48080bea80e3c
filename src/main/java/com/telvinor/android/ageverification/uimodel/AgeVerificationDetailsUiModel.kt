package com.telvinor.android.ageverification.uimodel

import com.telvinor.android.repositories.cart.model.cartitems.CartProduct

/**
 * The age-restricted product a consent is asked for, in its restaurant; from the menu also the cart
 * product and quantity whose add asked for it, so that a given consent can add them.
 */
data class AgeVerificationDetailsUiModel(
    val restaurantId: String,
    val productId: String,
    val cartProduct: CartProduct? = null,
    val quantity: Int = 1
)
