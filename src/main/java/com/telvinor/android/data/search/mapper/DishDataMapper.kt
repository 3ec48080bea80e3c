/*
 * Converts a dish data model into the dish domain model, passing most fields straight through and
 * deriving the status from the whole record.
 */
package com.telvinor.android.data.search.mapper

import com.telvinor.android.data.search.model.DishDataModel
import com.telvinor.android.domain.search.models.DishDomainModel

import javax.inject.Inject

class DishDataMapper @Inject constructor(
    val dishStatusDataMapper: DishStatusDataMapper
) {

    /**
     * Arguments are positional, so their order must match the DishDomainModel constructor; the
     * availability fields reach the domain only through the status mapper.
     */
    fun mapToDomain(param: DishDataModel) = DishDomainModel(
        param.id,
        param.imageUrl,
        param.name,
        param.price,
        param.restaurantAddress,
        param.restaurantBranchName,
        param.restaurantId,
        param.restaurantName,
        dishStatusDataMapper.mapToDomain(param),
        param.primarySlug,
        param.restaurantRating,
        param.restaurantRatingCount,
        param.distanceMetres,
        param.duration,
        param.deliveryFeeDefault,
        param.minOrderValue
    )
}
