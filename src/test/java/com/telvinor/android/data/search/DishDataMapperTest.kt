/*
 * Checks how the search data mappers turn data models into domain models, above all how each one
 * picks a Status from two flags. Availability, or being open for order, wins first, then
 * pre-order, and otherwise the status is Closed. Each test builds a model through a local factory
 * that fixes every field except those two flags, maps it, and compares the status and a few values
 * carried across.
 */
package com.telvinor.android.data.search

import com.telvinor.android.data.search.mapper.DishDataMapper
import com.telvinor.android.data.search.mapper.CuisineDataMapper
import com.telvinor.android.data.search.mapper.DishStatusDataMapper
import com.telvinor.android.data.search.mapper.RestaurantStatusDataMapper
import com.telvinor.android.data.search.mapper.SearchRestaurantDataMapper
import com.telvinor.android.data.search.model.CuisineDataModel
import com.telvinor.android.data.search.model.DishDataModel
import com.telvinor.android.data.search.model.SearchRestaurantDataModel
import com.telvinor.android.domain.search.models.CuisineDomainModel
import com.telvinor.android.domain.search.models.Status
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test

class DishDataMapperTest {
    private val mapper = DishDataMapper(DishStatusDataMapper())

    /**
     * The arguments are positional: the two flags are the third and fourth, and "18:00" is the
     * time that reappears in Status.PreOrder. BigDecimal equality includes scale, so "8.50" must
     * survive mapping as "8.50" and not become "8.5".
     */
    private fun dish(available: Boolean, preOrder: Boolean) = DishDataModel(
        "d1", "img", available, preOrder, "Margherita", "18:00", BigDecimal("8.50"), "Main Street 1", "Centre",
        "r1", "Pizza Place", "pizza-place", 4.5, 120, 900, 30, BigDecimal("2.00"), BigDecimal("15.00")
    )

    @Test
    fun dishStatusFollowsAvailabilityThenPreOrder() {
        // Both flags are true here and the result is Opened, which shows that availability is
        // checked before pre-order.
        val open = mapper.mapToDomain(dish(available = true, preOrder = true))
        assertEquals(Status.Opened, open.status)
        assertEquals(BigDecimal("8.50"), open.price)
        assertEquals(BigDecimal("2.00"), open.deliveryFeeDefault)
        // With available false and preOrder true, the status carries the dish's own time string,
        // "18:00".
        assertEquals(Status.PreOrder("18:00"), mapper.mapToDomain(dish(available = false, preOrder = true)).status)
        assertEquals(Status.Closed, mapper.mapToDomain(dish(available = false, preOrder = false)).status)
    }

    @Test
    fun restaurantStatusFollowsOpenForOrderThenPreOrder() {
        val mapper = SearchRestaurantDataMapper(CuisineDataMapper(), RestaurantStatusDataMapper())
        fun restaurant(open: Boolean, preOrder: Boolean) = SearchRestaurantDataModel(
            "r1", "Main Street 1", "Centre", listOf(CuisineDataModel(2, "Pizza")), "logo", "Pizza Place", "pizza-place",
            false, 4.5, 120, BigDecimal("2.00"), null, 30, open, preOrder, null, BigDecimal("15.00"), true, false
        )
        val open = mapper.mapToDomain(restaurant(open = true, preOrder = false))
        assertEquals(Status.Opened, open.status)
        assertEquals(listOf(CuisineDomainModel(2, "Pizza")), open.cuisineTypes)
        // A restaurant in pre-order is expected to carry an empty time string, unlike a dish,
        // which carries its time.
        assertEquals(Status.PreOrder(""), mapper.mapToDomain(restaurant(open = false, preOrder = true)).status)
        // When neither flag is set, the restaurant status falls through to Closed.
        assertEquals(Status.Closed, mapper.mapToDomain(restaurant(open = false, preOrder = false)).status)
    }
}
