/*
 * Copies a search cuisine's id and label one-to-one into the data model. No field is renamed,
 * checked or dropped.
 */
package com.telvinor.android.bff.search.mapper

import com.telvinor.android.bff.search.model.CuisineApiModel
import com.telvinor.android.data.search.model.CuisineDataModel
import javax.inject.Inject

class CuisineApiMapper @Inject constructor() {

    fun mapToData(cuisineApiModel: CuisineApiModel) = CuisineDataModel(
        id = cuisineApiModel.id,
        cuisineTypeLabel = cuisineApiModel.cuisineTypeLabel
    )
}
