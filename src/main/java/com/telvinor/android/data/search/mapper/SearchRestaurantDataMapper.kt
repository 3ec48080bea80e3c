/*
 * Converts a restaurant search result from the data layer into its domain model. Scalar fields are
 * copied by name, each cuisine goes through CuisineDataMapper, and the status is derived from the
 * whole record by RestaurantStatusDataMapper.
 */
package com.telvinor.android.data.search.mapper

import com.telvinor.android.data.search.model.SearchRestaurantDataModel
import com.telvinor.android.domain.search.models.SearchRestaurantDomainModel

import javax.inject.Inject

class SearchRestaurantDataMapper @Inject constructor(
    private val cuisineDataMapper: CuisineDataMapper,
    private val restaurantStatusDataMapper: RestaurantStatusDataMapper
) {

    fun mapToDomain(param: SearchRestaurantDataModel) = SearchRestaurantDomainModel(
        id = param.id,
        address = param.address,
        branchName = param.branchName,
        cuisineTypes = param.cuisineTypes.map { cuisineDataMapper.mapToDomain(it) },
        logoUrl = param.logoUrl,
        name = param.name,
        primarySlug = param.primarySlug,
        isNew = param.isNew,
        rating = param.rating,
        ratingCount = param.ratingCount,
        deliveryFeeDefault = param.deliveryFeeDefault,
        distanceMetres = param.distanceMetres,
        duration = param.duration,
        status = restaurantStatusDataMapper.mapToDomain(param),
        minOrderValue = param.minOrderValue,
        supportsDiscounts = param.supportsDiscounts,
        supportsStampCards = param.supportsStampCards
    )
}
