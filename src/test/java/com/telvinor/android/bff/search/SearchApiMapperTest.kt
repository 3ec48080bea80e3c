/*
 * Gson turns a hand-written search page into SearchApiModel. The restaurant and dish mappers then
 * run on the single entry of each list, and the test checks the flat fields they produce. The same
 * shipping block appears both in the restaurant and in the dish's nested restaurant, so the dish's
 * delivery values come from that nested copy.
 */
package com.telvinor.android.bff.search

import com.google.gson.Gson
import com.telvinor.android.bff.search.mapper.CuisineApiMapper
import com.telvinor.android.bff.search.mapper.DishApiMapper
import com.telvinor.android.bff.search.mapper.SearchRestaurantApiMapper
import com.telvinor.android.bff.search.model.SearchApiModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class SearchApiMapperTest {

    /**
     * Interpolated twice below through string templates, so both entries carry identical shipping
     * details.
     */
    private val shipping = """{"isOpenForOrder":false,"isOpenForPreorder":true,"nextOpeningHour":"17:00",
        "duration":35,"deliveryFeeDefault":1.99,"minOrderValue":12.50}"""
    private val json = """{"currentPage":1,"totalCount":2,"pageSize":25,"pageCount":1,
        "restaurants":[{"id":"r1","address":"Main St 1","branchName":"Centre",
          "cuisineTypes":[{"id":7,"cuisineTypeLabel":"Pizza"},{"id":3,"cuisineTypeLabel":"Pasta"}],
          "logoUrl":"l.png","name":"Luigi","primarySlug":"luigi","isNew":true,
          "rating":{"score":4.5,"votes":120},"shippingInfoDetails":$shipping,
          "supports":{"discounts":true,"stampCards":false}}],
        "dishes":[{"id":"d1","imageUrl":"d.png","isAvailable":false,"isAvailableForPreOrder":true,
          "name":"Margherita","nextAvailableHour":"17:00","price":8.90,
          "restaurant":{"id":"r1","address":"Main St 1","branchName":"Centre","name":"Luigi",
            "primarySlug":"luigi","rating":{"score":4.5,"votes":120},"shippingInfoDetails":$shipping}}]}"""

    @Test
    fun `a search page from the backend becomes flat restaurant and dish data`() {
        // The JSON has no distance field, and the mapper must leave distanceMetres null rather
        // than filling in a number.
        val page = Gson().fromJson(json, SearchApiModel::class.java)

        val restaurant = SearchRestaurantApiMapper(CuisineApiMapper()).mapToData(page.restaurants!!.single())
        // The cuisine order from the JSON is kept: Pizza with id 7 comes before Pasta with id 3,
        // so nothing is sorted by id.
        assertEquals(listOf("Pizza", "Pasta"), restaurant.cuisineTypes.map { it.cuisineTypeLabel })
        // The nested rating object is flattened: its score becomes rating and its votes become
        // ratingCount.
        assertEquals(4.5, restaurant.rating, 0.0)
        assertEquals(120, restaurant.ratingCount)
        // The supports object is flattened into two booleans.
        assertEquals(true, restaurant.supportsDiscounts)
        assertEquals(false, restaurant.supportsStampCards)
        assertEquals(true, restaurant.isOpenForPreorder)
        assertEquals("17:00", restaurant.nextOpeningHour)
        assertNull(restaurant.distanceMetres)

        val dish = DishApiMapper().mapToData(page.dishes!!.single())
        assertEquals("Main St 1", dish.restaurantAddress)
        assertEquals("luigi", dish.primarySlug)
        assertEquals(120, dish.restaurantRatingCount)
        // BigDecimal.equals compares scale as well as value, so the price must keep both decimals
        // of 8.90; BigDecimal("8.9") would not match.
        assertEquals(BigDecimal("8.90"), dish.price)
        // Same scale rule as the price: 12.50 must stay at two decimals.
        assertEquals(BigDecimal("12.50"), dish.minOrderValue)
        assertEquals(35, dish.duration)
    }
}
