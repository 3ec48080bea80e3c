/*
 * Maps a page of restaurant results to its UI page by passing each restaurant, in order, through
 * SearchRestaurantUiMapper with the shared locale and order mode.
 */
package com.telvinor.android.search.mapper

import com.telvinor.android.domain.ordermode.model.OrderModeDomainEnum
import com.telvinor.android.domain.search.models.SearchRestaurantsPageDomainModel
import com.telvinor.android.search.model.RestaurantPageUiModel
import javax.inject.Inject

internal class SearchRestaurantsPageUiMapper @Inject constructor(
    private val searchRestaurantUiMapper: SearchRestaurantUiMapper
) {

    /**
     * languageIso is passed on as languageCode, and as in DishesPageUiMapper,
     * countryDefaultLanguageIso comes before the language argument in this signature.
     */
    fun mapToUi(
        page: SearchRestaurantsPageDomainModel,
        countryCode: String,
        countryDefaultLanguageIso: String,
        languageIso: String,
        orderMode: OrderModeDomainEnum
    ): RestaurantPageUiModel {
        return RestaurantPageUiModel(
            restaurantCount = page.totalCount,
            dishesCount = null,
            restaurants = page.restaurants.map { restaurant ->
                searchRestaurantUiMapper.mapToUi(
                    restaurant = restaurant,
                    countryCode = countryCode,
                    languageCode = languageIso,
                    countryDefaultLanguageIso = countryDefaultLanguageIso,
                    orderMode = orderMode
                )
            }
        )
    }
}
