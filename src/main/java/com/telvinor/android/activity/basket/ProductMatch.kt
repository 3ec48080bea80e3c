package com.telvinor.android.activity.basket

import com.telvinor.android.deprecateddata.Product

/**
 * Matches products with the same product and choices ids as [product].
 */
internal class ProductMatch(product: Product) : (Product) -> Boolean {

    private val product: Product = product

    /**
     * Name and remark are ignored. Only the product-and-choices ids decide a match.
     */
    override fun invoke(item: Product): Boolean {
        return item.productAndChoicesIds == product.productAndChoicesIds
    }
}
