/*
 * Converts a search API dish into the data layer's dish model in a single call. The mapper holds
 * no state and is created through dependency injection.
 */
package com.telvinor.android.bff.search.mapper

import com.telvinor.android.bff.search.model.DishApiModel
import com.telvinor.android.data.search.model.DishDataModel
import javax.inject.Inject

/**
 * Flattens the nested restaurant, rating and shipping info of one dish into a single flat data
 * model.
 */
class DishApiMapper @Inject constructor() {

    /**
     * The restaurant, its rating and its shipping info are read directly, so those nested objects
     * must be present. The rating score becomes restaurantRating and the vote count becomes
     * restaurantRatingCount. The restaurant's cuisine types, logo and opening flags are not
     * carried over. distanceMetres keeps its nullability.
     */
    fun mapToData(dishSearchApiModel: DishApiModel): DishDataModel {
        return DishDataModel(
            id = dishSearchApiModel.id,
            imageUrl = dishSearchApiModel.imageUrl,
            isAvailable = dishSearchApiModel.isAvailable,
            isAvailableForPreOrder = dishSearchApiModel.isAvailableForPreOrder,
            name = dishSearchApiModel.name,
            nextAvailableHour = dishSearchApiModel.nextAvailableHour,
            price = dishSearchApiModel.price,
            restaurantAddress = dishSearchApiModel.restaurant.address,
            restaurantBranchName = dishSearchApiModel.restaurant.branchName,
            restaurantId = dishSearchApiModel.restaurant.id,
            restaurantName = dishSearchApiModel.restaurant.name,
            primarySlug = dishSearchApiModel.restaurant.primarySlug,
            restaurantRating = dishSearchApiModel.restaurant.rating.score,
            restaurantRatingCount = dishSearchApiModel.restaurant.rating.votes,
            distanceMetres = dishSearchApiModel.restaurant.shippingInfoDetails.distanceMetres,
            duration = dishSearchApiModel.restaurant.shippingInfoDetails.duration,
            deliveryFeeDefault = dishSearchApiModel.restaurant.shippingInfoDetails.deliveryFeeDefault,
            minOrderValue = dishSearchApiModel.restaurant.shippingInfoDetails.minOrderValue
        )
    }
}
