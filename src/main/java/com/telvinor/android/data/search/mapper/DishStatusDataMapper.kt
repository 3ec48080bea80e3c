package com.telvinor.android.data.search.mapper

import com.telvinor.android.data.search.model.DishDataModel
import com.telvinor.android.domain.search.models.Status

import javax.inject.Inject

class DishStatusDataMapper @Inject constructor() {
    /**
     * Available now gives Opened; available for pre-order gives PreOrder from the next available
     * hour; anything else is Closed.
     */
    fun mapToDomain(param: DishDataModel): Status =
        when {
            param.isAvailable -> Status.Opened
            param.isAvailableForPreOrder -> Status.PreOrder(param.nextAvailableHour.orEmpty())
            else -> Status.Closed
        }
}
