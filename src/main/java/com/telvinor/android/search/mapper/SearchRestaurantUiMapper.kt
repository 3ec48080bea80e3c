/*
 * Converts one restaurant search result to its display model. Rating and count are formatted for
 * the language, badge text comes from BadgeUiMapper, and cuisine labels are joined into one
 * string. The info chips are built by AdditionalInfoUiMapper from the restaurant's status,
 * duration, fee, minimum, address and distance.
 */
package com.telvinor.android.search.mapper

import com.telvinor.android.common.ext.asRating
import com.telvinor.android.common.ext.asRatingString
import com.telvinor.android.domain.ordermode.model.OrderModeDomainEnum
import com.telvinor.android.domain.search.models.SearchRestaurantDomainModel
import com.telvinor.android.search.model.RestaurantUiModel
import javax.inject.Inject

internal class SearchRestaurantUiMapper @Inject constructor(
    val additionalInfoUiMapper: AdditionalInfoUiMapper,
    val badgeUiMapper: BadgeUiMapper
) {
    fun mapToUi(
        restaurant: SearchRestaurantDomainModel,
        countryCode: String,
        languageCode: String,
        countryDefaultLanguageIso: String,
        orderMode: OrderModeDomainEnum
    ): RestaurantUiModel {
        return RestaurantUiModel(
            id = restaurant.id,
            name = restaurant.name,
            logoUrl = restaurant.logoUrl,
            restaurantRating = restaurant.rating.asRating(languageCode),
            totalRatings = restaurant.ratingCount.takeIf { it > 0 }?.asRatingString(languageCode),
            isFavorite = false,
            badgeText = badgeUiMapper.mapToUi(restaurant),
            cuisines = restaurant.cuisineTypes.joinToString(
                separator = ", ",
                transform = { it.cuisineTypeLabel }
            ),
            additionalInfo = additionalInfoUiMapper.mapToUi(
                orderMode = orderMode,
                countryCode = countryCode,
                languageCode = languageCode,
                countryDefaultLanguageIso = countryDefaultLanguageIso,
                status = restaurant.status,
                duration = restaurant.duration,
                deliveryFeeDefault = restaurant.deliveryFeeDefault,
                minOrderValue = restaurant.minOrderValue,
                address = restaurant.address,
                distanceMetres = restaurant.distanceMetres
            )
        )
    }
}
