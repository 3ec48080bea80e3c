/*
 * Checks getUnavailableProducts, which, for a switch to a new order mode, collects each
 * restaurant's cart products that cannot be ordered in that mode. Carts are keyed by restaurant id
 * and matched to entries of a RestaurantList. The result maps restaurant items to products, and
 * getString renders it as text.
 */
package com.telvinor.android.deprecateddata

import com.telvinor.android.repositories.addresses.model.Address
import com.telvinor.android.repositories.enums.OpeningStatus
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.restaurant.model.RestaurantList
import com.telvinor.android.repositories.restaurant.model.RestaurantListItem
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test

class CartValidationTest {
    private fun restaurant(id: String, mode: OrderMode) = RestaurantListItem(
        id = id, name = "R$id", orderMode = mode, logoImageUrl = "", address = Address(), headerImageUrl = "",
        deliveryOpeningStatus = OpeningStatus.OPEN, pickupOpeningStatus = OpeningStatus.OPEN, minimumDeliveryCostFrom = BigDecimal.ZERO
    )

    /**
     * Each pair adds one product with a single size, given as a size id and a deliveryMethod
     * string that may be null.
     */
    private fun cart(vararg sizes: Pair<String, String?>) = Cart().apply {
        sizes.forEach { (size, method) ->
            addProductToCart(Product().apply { sizesList = arrayListOf(ProductSize().apply { sizeid = size; deliveryMethod = method }) })
        }
    }

    @Test
    fun switchingToPickupListsEachRestaurantsDeliveryOnlyProductsOnce() {
        val restaurants = RestaurantList(listOf(restaurant("1", OrderMode.DELIVERY_AND_PICKUP), restaurant("2", OrderMode.DELIVERY)))
        val carts = mapOf(
            "1" to cart("a" to "1", "a" to "1", "b" to "3", "c" to null),
            "2" to cart("d" to "1")
        )

        val unavailable = getUnavailableProducts(restaurants, carts, OrderMode.PICKUP)

        assertEquals(listOf("1"), unavailable.keys.map { it.id })
        // getString writes the restaurant name and then its products; "R1: a" shows that the
        // duplicated size is listed a single time.
        assertEquals("R1: a", unavailable.getString())
        // A null restaurant list yields an empty map whatever the carts hold.
        assertEquals(emptyMap<RestaurantListItem, List<Product>>(), getUnavailableProducts(null, carts, OrderMode.PICKUP))
    }
}
