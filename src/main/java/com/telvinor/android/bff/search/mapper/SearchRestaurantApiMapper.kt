/*
 * Turns one restaurant from the search API response into the data-layer restaurant model, lifting
 * its nested rating, shipping and supports objects into top-level fields. Each cuisine entry is
 * handed, in list order, to the injected CuisineApiMapper, so that mapper's output decides what
 * cuisineTypes holds.
 */
package com.telvinor.android.bff.search.mapper

import com.telvinor.android.bff.search.model.RestaurantApiModel
import com.telvinor.android.data.search.model.SearchRestaurantDataModel
import javax.inject.Inject

/**
 * Holds no state apart from the injected cuisine mapper, which it calls once for each cuisine
 * entry.
 */
class SearchRestaurantApiMapper @Inject constructor(
    private val cuisineApiMapper: CuisineApiMapper
) {

    /**
     * An empty cuisineTypes list yields an empty list, and a restaurant with three cuisines calls
     * cuisineApiMapper.mapToData three times. rating.score maps to rating and rating.votes to
     * ratingCount. nextOpeningHour and distanceMetres pass through as nullable values.
     */
    fun mapToData(restaurantSearchApiModel: RestaurantApiModel): SearchRestaurantDataModel {
        return SearchRestaurantDataModel(
            address = restaurantSearchApiModel.address,
            branchName = restaurantSearchApiModel.branchName,
            cuisineTypes = restaurantSearchApiModel.cuisineTypes.map { cuisineSearchApiModel ->
                cuisineApiMapper.mapToData(cuisineSearchApiModel)
            },
            id = restaurantSearchApiModel.id,
            logoUrl = restaurantSearchApiModel.logoUrl,
            name = restaurantSearchApiModel.name,
            primarySlug = restaurantSearchApiModel.primarySlug,
            isNew = restaurantSearchApiModel.isNew,
            rating = restaurantSearchApiModel.rating.score,
            ratingCount = restaurantSearchApiModel.rating.votes,
            deliveryFeeDefault = restaurantSearchApiModel.shippingInfoDetails.deliveryFeeDefault,
            distanceMetres = restaurantSearchApiModel.shippingInfoDetails.distanceMetres,
            duration = restaurantSearchApiModel.shippingInfoDetails.duration,
            isOpenForOrder = restaurantSearchApiModel.shippingInfoDetails.isOpenForOrder,
            isOpenForPreorder = restaurantSearchApiModel.shippingInfoDetails.isOpenForPreorder,
            minOrderValue = restaurantSearchApiModel.shippingInfoDetails.minOrderValue,
            nextOpeningHour = restaurantSearchApiModel.shippingInfoDetails.nextOpeningHour,
            supportsDiscounts = restaurantSearchApiModel.supports.discounts,
            supportsStampCards = restaurantSearchApiModel.supports.stampCards
        )
    }
}
