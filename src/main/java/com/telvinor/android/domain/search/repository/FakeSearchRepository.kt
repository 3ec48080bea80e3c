/*
 * Generates an in-memory search catalogue the first time the object is used. Init runs times
 * iterations, and each one adds a dish and a restaurant with random UUID ids and randomly built
 * names. Both search methods return fixed page metadata and empty item lists, whatever params they
 * receive.
 */
package com.telvinor.android.domain.search.repository

import com.telvinor.android.domain.search.models.DishDomainModel
import com.telvinor.android.domain.search.models.DishesPageDomainModel
import com.telvinor.android.domain.search.models.SearchRestaurantDomainModel
import com.telvinor.android.domain.search.models.SearchRestaurantsPageDomainModel
import com.telvinor.android.domain.search.models.Status
import com.telvinor.android.domain.search.repository.parameters.SearchDomainParameters

import java.math.BigDecimal
import java.util.UUID

object FakeSearchRepository : SearchRepository {

    /**
     * Iteration count for init, so indices 0 to 9999 prefix the generated names.
     */
    const val times = 10000
    const val pageSize = 20

    /**
     * Filled in step by init, so fakeRestaurants[i] and fakeDishes[i] carry the same
     * restaurantName.
     */
    val fakeRestaurants = mutableListOf<SearchRestaurantDomainModel>()
    val fakeDishes = mutableListOf<DishDomainModel>()

    init {
        repeat(times) {
            // Index followed by three random keywords
            val restaurantName =
                "$it ${restaurantKeywords.random()} ${restaurantKeywords.random()} ${restaurantKeywords.random()}"
            // The dish name is drawn apart from the restaurant name, so after the index the two
            // usually differ. Keywords are picked with replacement, so a name like "3 Max Max
            // Sushi" can occur.
            val dishName =
                "$it ${restaurantKeywords.random()} ${restaurantKeywords.random()} ${restaurantKeywords.random()}"

            // Apart from the id and the two names, every dish gets identical fixed values.
            fakeDishes.add(
                DishDomainModel(
                    UUID.randomUUID().toString(),
                    "",
                    dishName,
                    BigDecimal(720.0),
                    "Sample Street 1",
                    "",
                    "N3Q5NPO",
                    restaurantName,
                    Status.Opened,
                    "sample-restaurant-one",
                    4.5,
                    1553,
                    null,
                    35,
                    BigDecimal(2.5),
                    BigDecimal(10.0),
                ),
            )

            // Each restaurant shares the single cuisineTypes list and identical fixed fields, and
            // only its id and name differ.
            fakeRestaurants.add(
                SearchRestaurantDomainModel(
                    UUID.randomUUID().toString(),
                    "Sample Street 2",
                    "Sample Street",
                    cuisineTypes,
                    "https://static.images.example/images/restaurants/de/N5O1P57/logo_465x320.png?timestamp=1619779338",
                    restaurantName,
                    "sample-restaurant-two",
                    true,
                    4.0,
                    9,
                    BigDecimal(2.5),
                    null,
                    45,
                    Status.Opened,
                    BigDecimal(10.0),
                    false,
                    true,
                ),
            )
        }

    }

    /**
     * Always returns page 1 of 1 with totalCount and pageSize 1 and an empty restaurants list.
     */
    override suspend fun searchRestaurants(
        params: SearchDomainParameters,
    ): SearchRestaurantsPageDomainModel {
        return SearchRestaurantsPageDomainModel(
            currentPage = 1,
            totalCount = 1,
            pageSize = 1,
            pageCount = 1,
            restaurants = listOf(),
        )
    }

    /**
     * Same fixed page shape as searchRestaurants, with an empty dishes list.
     */
    override suspend fun searchDishes(
        params: SearchDomainParameters,
    ): DishesPageDomainModel {
        return DishesPageDomainModel(
            currentPage = 1,
            totalCount = 1,
            pageSize = 1,
            pageCount = 1,
            dishes = listOf(),
        )
    }
}
