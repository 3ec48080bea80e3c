/*
 * Copies a data-layer cuisine's id and label unchanged into the domain model.
 */
package com.telvinor.android.data.search.mapper

import com.telvinor.android.data.search.model.CuisineDataModel
import com.telvinor.android.domain.search.models.CuisineDomainModel

import javax.inject.Inject

class CuisineDataMapper @Inject constructor() {
    fun mapToDomain(param: CuisineDataModel) = CuisineDomainModel(
        id = param.id,
        cuisineTypeLabel = param.cuisineTypeLabel
    )
}
