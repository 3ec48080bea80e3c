package com.telvinor.android.repositories.menu.model.products

/**
 * A product of the menu with its sizes.
 */
data class ProductGroup(
    val id: String,
    val name: String,
    val category: Category,
    val sizes: List<ProductSize>
)
