package com.telvinor.android.menu.uimodel

/**
 * The menu's basket button: shown once the basket holds a product, with its text (button name
 * and total), the number of products and the text read out for accessibility.
 */
data class BasketButtonUiModel(
    val isVisible: Boolean,
    val text: String,
    val productCount: Int,
    val accessibilityText: String
)
