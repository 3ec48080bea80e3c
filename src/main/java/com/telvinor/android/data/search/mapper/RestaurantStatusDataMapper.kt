package com.telvinor.android.data.search.mapper

import com.telvinor.android.data.search.model.SearchRestaurantDataModel
import com.telvinor.android.domain.search.models.Status

import javax.inject.Inject

class RestaurantStatusDataMapper @Inject constructor() {
    /**
     * Open for orders gives Opened; open for pre-orders gives PreOrder from the next opening hour;
     * anything else is Closed.
     */
    fun mapToDomain(param: SearchRestaurantDataModel): Status =
        when {
            param.isOpenForOrder -> Status.Opened
            param.isOpenForPreorder -> Status.PreOrder(param.nextOpeningHour.orEmpty())
            else -> Status.Closed
        }
}
