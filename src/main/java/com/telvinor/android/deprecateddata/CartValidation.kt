/*
 * Finds, for each restaurant offering both delivery and pickup, the cart products whose delivery
 * method the chosen order mode does not support, and formats the result as text.
 * getUnavailableProducts checks only restaurants with a non-empty cart. getString prints each
 * restaurant name with its distinct size ids.
 */
package com.telvinor.android.deprecateddata

import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.restaurant.model.RestaurantList
import com.telvinor.android.repositories.restaurant.model.RestaurantListItem

fun getUnavailableProducts(
    restaurants: RestaurantList?,
    carts: Map<String, Cart>,
    orderMode: OrderMode
): Map<RestaurantListItem, List<Product>> {
    // A null restaurant list gives an empty map, and takeIf drops restaurants whose products are
    // all supported.
    return restaurants?.asSequence()
        ?.filter { restaurantItem ->
            carts[restaurantItem.id]?.productList?.isNotEmpty() == true
        }
        ?.filter { restaurantItem ->
            restaurantItem.orderMode == OrderMode.DELIVERY_AND_PICKUP
        }
        ?.mapNotNull { restaurantItem ->
            carts[restaurantItem.id]?.let { cart ->
                cart.productList.filterNot { product ->
                    // products without a known delivery method count as delivery and pickup
                    orderMode.supports(
                        product.selectedSize.deliveryMethod
                            ?.toIntOrNull()?.let { OrderMode.getValue(it) }
                            ?: OrderMode.DELIVERY_AND_PICKUP
                    )
                }.takeIf { it.isNotEmpty() }
                    ?.let { restaurantItem to it }
            }
        }
        ?.toMap()
        .orEmpty()
}

fun Map<RestaurantListItem, List<Product>>.getString(): String {
    // Restaurants are separated by a blank line and size ids are deduplicated, giving text such as
    // "Name: s1, s2".
    return entries.joinToString(separator = "\n\n") { (restaurant, products) ->
        "${restaurant.name}: ${products.distinctBy { it.selectedSize.sizeid }.joinToString(", ") { it.selectedSize.sizeid }}"
    }
}
