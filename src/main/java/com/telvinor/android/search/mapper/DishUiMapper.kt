/*
 * Converts one dish search result into its display model, formatting price and rating with the
 * locale values passed in. The info chips are built by AdditionalInfoUiMapper from the restaurant
 * data carried on the dish.
 */
package com.telvinor.android.search.mapper

import com.telvinor.android.common.ext.asCurrencyString
import com.telvinor.android.common.ext.asRating
import com.telvinor.android.common.ext.asRatingString
import com.telvinor.android.domain.ordermode.model.OrderModeDomainEnum
import com.telvinor.android.domain.search.models.DishDomainModel
import com.telvinor.android.search.model.DishUiModel
import javax.inject.Inject

internal class DishUiMapper @Inject constructor(
    private val additionalInfoUiMapper: AdditionalInfoUiMapper
) {
    fun mapToUi(
        dish: DishDomainModel,
        countryCode: String,
        languageCode: String,
        countryDefaultLanguageIso: String,
        orderMode: OrderModeDomainEnum
    ): DishUiModel {
        return DishUiModel(
            id = dish.id,
            dishName = dish.name,
            restaurantId = dish.restaurantId,
            restaurantName = dish.restaurantName,
            price = dish.price.asCurrencyString(
                countryCode,
                languageCode,
                countryDefaultLanguageIso
            ),
            logoUrl = dish.imageUrl,
            restaurantRating = dish.restaurantRating.asRating(languageCode),
            restaurantTotalRatings = dish.restaurantRatingCount
                .takeIf { it > 0 }
                ?.let { it.asRatingString(languageCode) },
            isFavorite = false,
            isNew = false,
            additionalInfo = additionalInfoUiMapper.mapToUi(
                orderMode = orderMode,
                countryCode = countryCode,
                languageCode = languageCode,
                countryDefaultLanguageIso = countryDefaultLanguageIso,
                status = dish.status,
                duration = dish.duration,
                deliveryFeeDefault = dish.deliveryFeeDefault,
                minOrderValue = dish.minOrderValue,
                address = dish.restaurantAddress,
                distanceMetres = dish.distanceMetres
            )
        )
    }
}
