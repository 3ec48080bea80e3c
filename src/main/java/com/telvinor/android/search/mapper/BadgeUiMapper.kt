package com.telvinor.android.search.mapper

import com.telvinor.android.common.TextProvider
import com.telvinor.android.domain.search.models.SearchRestaurantDomainModel
import javax.inject.Inject

internal class BadgeUiMapper @Inject constructor() {

    /**
     * A new restaurant is badged as new; otherwise none.
     */
    fun mapToUi(restaurant: SearchRestaurantDomainModel): String? =
        if (restaurant.isNew) TextProvider.get("restaurants", "restaurant", "new_badge") else null
}
