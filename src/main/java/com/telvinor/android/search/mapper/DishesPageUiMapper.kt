/*
 * Maps a page of dish results to its UI page by passing each dish, in order, through DishUiMapper
 * with the shared locale and order mode.
 */
package com.telvinor.android.search.mapper

import com.telvinor.android.domain.ordermode.model.OrderModeDomainEnum
import com.telvinor.android.domain.search.models.DishesPageDomainModel
import com.telvinor.android.search.model.DishesPageUiModel
import javax.inject.Inject

internal class DishesPageUiMapper @Inject constructor(
    val dishUiMapper: DishUiMapper
) {
    /**
     * The signature puts countryDefaultLanguageIso before languageCode, unlike DishUiMapper, so
     * positional callers must follow this order.
     */
    fun mapToUi(
        page: DishesPageDomainModel,
        countryCode: String,
        countryDefaultLanguageIso: String,
        languageCode: String,
        orderMode: OrderModeDomainEnum
    ): DishesPageUiModel {
        return DishesPageUiModel(
            restaurantCount = null,
            dishesCount = page.totalCount,
            dishes = page.dishes.map { dish ->
                dishUiMapper.mapToUi(
                    dish = dish,
                    countryCode = countryCode,
                    languageCode = languageCode,
                    countryDefaultLanguageIso = countryDefaultLanguageIso,
                    orderMode = orderMode
                )
            }
        )
    }
}
