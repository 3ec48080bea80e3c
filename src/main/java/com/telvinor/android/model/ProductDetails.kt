package com.telvinor.android.model

import java.math.BigDecimal

/**
 * One product line of an order: the product's id, its unit price in the order's mode, how many
 * were ordered, the chosen side dishes by id and the product's name.
 */
data class ProductDetails(
    val productId: String,
    val price: BigDecimal,
    val quantity: Int,
    val sideDishes: Map<String, String>? = null,
    val name: String? = null
)
