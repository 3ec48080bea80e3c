package com.telvinor.android.bff.search.mapper

import com.telvinor.android.bff.search.model.DishApiModel
import com.telvinor.android.data.search.model.DishDataModel
import javax.inject.Inject

/**
 * Flattens the nested restaurant, rating and shipping info of one dish into a single flat data
 * model. Note that the API's nextAvailableHour is stored as nextOpeningHours.
 */
class DishApiMapper @Inject constructor() {

    fun mapToData(dishSearchApiModel: DishApiModel): DishDataModel {
        return DishDataModel(
            id = dishSearchApiModel.id,
            imageUrl = dishSearchApiModel.imageUrl,
            isAvailable = dishSearchApiModel.isAvailable,
            isAvailableForPreOrder = dishSearchApiModel.isAvailableForPreOrder,
            name = dishSearchApiModel.name,
            nextOpeningHours = dishSearchApiModel.nextAvailableHour,
            price = dishSearchApiModel.price,
            address = dishSearchApiModel.restaurant.address,
            branchName = dishSearchApiModel.restaurant.branchName,
            restaurantId = dishSearchApiModel.restaurant.id,
            restaurantName = dishSearchApiModel.restaurant.name,
            restaurantPrimarySlug = dishSearchApiModel.restaurant.primarySlug,
            rating = dishSearchApiModel.restaurant.rating.score,
            votes = dishSearchApiModel.restaurant.rating.votes,
            distanceMetres = dishSearchApiModel.restaurant.shippingInfoDetails.distanceMetres,
            duration = dishSearchApiModel.restaurant.shippingInfoDetails.duration,
            deliveryFeeDefault = dishSearchApiModel.restaurant.shippingInfoDetails.deliveryFeeDefault,
            minOrderValue = dishSearchApiModel.restaurant.shippingInfoDetails.minOrderValue
        )
    }
}
