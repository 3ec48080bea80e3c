/*
 * Holds one restaurant's ordered products together with the voucher, the payment method, the
 * minimum-order flag and the takeaway allowances. Products are kept in insertion order, except
 * that adding a product places it right after the last entry with the same configuration. The cart
 * also derives a size-id list for vouchers, delivery-time availability problems and a
 * length-capped product id string for GTM. The GTM string collapses runs of adjacent equal
 * products into one id.
 */
package com.telvinor.android.deprecateddata

import com.telvinor.android.repositories.addresses.model.TakeawayPayAllowance
import java.text.ParseException
import java.util.Calendar

class Cart {
    val productList = ArrayList<Product>()

    var voucher: Voucher? = null
    var paymentMethodId: Int? = null
    var isMinimumOrderValueReached: Boolean = false
    var takeawayPayAllowance: List<TakeawayPayAllowance>? = null

    /**
     * Products, voucher and allowances are copied through their own copy methods, so changing the
     * new cart's list leaves this cart's list untouched.
     */
    fun copy(): Cart {
        return Cart().also {
            it.productList.addAll(productList.map { product -> product.copy() })
            it.voucher = voucher?.copy()
            it.paymentMethodId = paymentMethodId
            it.isMinimumOrderValueReached = isMinimumOrderValueReached
            it.takeawayPayAllowance = takeawayPayAllowance?.map { t -> t.copy() }
        }
    }

    val size: Int
        get() {
            return productList.size
        }

    val isEmpty: Boolean
        get() {
            return productList.isEmpty()
        }

    fun addProductToCart(product: Product) {
        // Matching uses id plus choice ids, so a cart [A, B] receiving another A becomes [A, A,
        // B]; with no match the product is appended.
        val latestInstanceIndex = productList.indexOfLast {
            it.id == product.id && it.productAndChoicesIds == product.productAndChoicesIds
        }
        if (latestInstanceIndex == -1) {
            productList.add(product)
        } else {
            productList.add(latestInstanceIndex + 1, product)
        }
    }

    /**
     * One size id per product, duplicates kept.
     */
    fun getVoucherProductIds(): String {
        return productList.joinToString(";") {
            it.getSelectedSize().sizeid
        }
    }

    /**
     * all() is true for an empty list, so an empty cart counts as holding only minimum-excluded
     * products.
     */
    fun hasOnlyXfmProducts(): Boolean {
        return productList.all { it.isProductExcludeFromMinimum }
    }

    /**
     * Products without availability times are skipped; a ParseException from the per-product check
     * propagates to the caller.
     */
    @Throws(ParseException::class)
    fun checkProductWithinDeliveryTimeList(serverTime: Calendar, currentDeliveryTime: Calendar): List<UnavailableProduct> =
        mutableListOf<UnavailableProduct>().apply {
            productList.forEach {
                if (it.availabilityTimes != null) {
                    val unavailableHours = it.checkAvailableWithinDeliveryTime(serverTime, currentDeliveryTime)
                    if (it.availabilityTimes != null && unavailableHours != null) {
                        add(UnavailableProduct(it.name, unavailableHours))
                    }
                }
            }
        }

    val productIdsForGTM: String
        get() {
            return if (productList.isEmpty()) {
                ""
            } else {
                val productIds = arrayListOf<String>()
                // The inner loop skips entries equal to the current product, so each adjacent run
                // adds one id, while non-adjacent duplicates are added again.
                var i = 0
                while (i < size) {
                    val product = productList[i]
                    i++
                    while (i < size && productList[i] == product) i++
                    productIds.add(product.id)
                }

                val s = StringBuilder()
                for (prodId in productIds) {
                    // Stops before an id would push the text past the limit; with 40-character ids
                    // this gives 41, then 82, then stops, leaving 81 characters after the final
                    // dash is dropped.
                    if (s.length + prodId.length > MAX_CHAR_PER_PARAM_LIST) {
                        break
                    }
                    s.append(prodId).append("-")
                }

                // Drops the trailing "-"; empty when even the first id is too long.
                s.toString().dropLast(1)
            }
        }

    companion object {
        const val MAX_CHAR_PER_PARAM_LIST = 100
    }

}
