/*
 * Finds every complete combination of cart units whose sizes fill each row of sizeIds2D, and
 * prices each combination as one CartDiscount. validateDiscount expands the cart to one entry per
 * unit, then repeatedly lets validateProduct fill the rows from a copy of that list. A full match
 * is priced by calculateDiscountPrice, which removes the used units; otherwise the first unit is
 * dropped, so the working list shrinks on each pass.
 */
package com.telvinor.android.repositories.menu.model.discounts

import com.telvinor.android.repositories.cart.model.Cart
import com.telvinor.android.repositories.cart.model.cartitems.CartDiscount
import com.telvinor.android.repositories.cart.model.cartitems.CartProduct
import com.telvinor.android.repositories.enums.OrderMode
import java.math.BigDecimal

data class CombinationDiscount(
    override val id: String,
    override val name: String,
    override val description: String,
    override val calculationType: CalculationType,
    override val amount: BigDecimal = BigDecimal.ZERO,
    override val isAdditionIncluded: Boolean = false,
    override val orderMode: OrderMode,
    override val weekday: Int = ALL_WEEK,
    override val sizeIds2D: List<List<String>> = listOf(emptyList())
) : DiscountAbstract(
    id,
    name,
    AlgorithmType.COMBINATION,
    description,
    calculationType,
    amount,
    isAdditionIncluded,
    orderMode,
    weekday,
    sizeIds2D
) {

    /**
     * Example: with rows [[A],[B]] and units [A, A, B], the first pass fills both rows and leaves
     * [A]. The second pass fills only row A, so that unit is dropped and one discount is returned.
     */
    override fun validateDiscount(cart: Cart, orderMode: OrderMode): ArrayList<CartDiscount> {
        val cartDiscounts = ArrayList<CartDiscount>()
        val allProducts = copyProducts(cart.products.values)
        while (allProducts.size > 0) {
            val possibleCombinations = ArrayList<CartProduct>()
            val clonedProducts = allProducts.clone() as ArrayList<CartProduct>
            val combinationFound =
                validateProduct(sizeIds2D, clonedProducts, possibleCombinations, allProducts)

            // A pass counts only if every row got a unit and one of those units shares the first
            // remaining unit's sizeId.
            if (combinationFound && possibleCombinations.size == sizeIds2D.size) {
                cartDiscounts.add(calculateDiscountPrice(possibleCombinations, allProducts, orderMode))
            } else {
                allProducts.removeAt(0)
            }
        }
        return cartDiscounts
    }

    /**
     * Copies the cart products into an ArrayList<CartProduct>, one entry per unit of each product's amount.
     */
    private fun copyProducts(cartProducts: Collection<CartProduct>): ArrayList<CartProduct> {
        val allProducts = ArrayList<CartProduct>()
        cartProducts.forEach { cartProduct ->
            for (i in 1..cartProduct.amount) {
                allProducts.add(cartProduct)
            }
        }
        return allProducts
    }

    /**
     * For each row, the first remaining product whose sizeId is in that row is taken and removed,
     * so it cannot fill a later row. A match sharing productsClone[0]'s sizeId marks the
     * combination as found.
     */
    private fun validateProduct(sizeIds2D: List<List<String>>, remainingProducts: ArrayList<CartProduct>, possibleCombinations: ArrayList<CartProduct>, productsClone: ArrayList<CartProduct>): Boolean {
        var combinationFound = false
        // Identify possible combinations of products.
        (sizeIds2D).forEach sizeIdsLoop@{ sizeIds ->
            remainingProducts.forEach { cartProduct ->
                sizeIds.forEach { sizeId ->
                    if (cartProduct.sizeId == sizeId) {
                        var discountedProduct = cartProduct
                        // Only sizeIds are compared, so any matched unit of the first unit's size
                        // sets the flag.
                        if (cartProduct.sizeId == productsClone[0].sizeId) {
                            discountedProduct = cartProduct
                            combinationFound = true
                        }
                        possibleCombinations.add(discountedProduct)
                        // The return right below leaves the loop over remainingProducts before its
                        // iterator is used again.
                        remainingProducts.remove(discountedProduct)
                        // Break out of sizeIds.forEach {...} and iterate using next sizeIds.
                        return@sizeIdsLoop
                    }
                }
            }
        }

        // Callers read only possibleCombinations and the returned flag.
        remainingProducts.clear()
        return combinationFound
    }

    private fun calculateDiscountPrice(possibleCombinations: ArrayList<CartProduct>, productsClone: ArrayList<CartProduct>, orderMode: OrderMode): CartDiscount {
        var totalPriceWithoutDiscount = BigDecimal.ZERO
        var movPriceWithoutDiscount = BigDecimal.ZERO
        // All slots are overwritten below, since this runs only when the number of matches equals
        // the row count.
        val productNames: Array<String?> = Array(sizeIds2D.size) { i -> (i * i).toString() }
        possibleCombinations.forEachIndexed { index, possibleCombination ->
            totalPriceWithoutDiscount =
                totalPriceWithoutDiscount.add(possibleCombination.getPrice(orderMode, isAdditionIncluded))
            movPriceWithoutDiscount =
                movPriceWithoutDiscount.add(possibleCombination.getMovPrice(orderMode, isAdditionIncluded))
            productNames[index] = possibleCombination.name
            // Removes the used units from validateDiscount's working list so they cannot join
            // another combination.
            productsClone.remove(possibleCombination)
        }

        // The discount applies once to the summed price, not to each unit.
        val totalPriceWithDiscount = calculateDiscount(totalPriceWithoutDiscount)
        val movPriceWithDiscount = calculateDiscount(movPriceWithoutDiscount)

        return CartDiscount(this, totalPriceWithDiscount, movPriceWithDiscount, productNames)
    }
}
