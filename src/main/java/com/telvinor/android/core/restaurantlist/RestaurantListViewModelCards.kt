package com.telvinor.android.core.restaurantlist

import com.telvinor.android.repositories.restaurant.model.RestaurantList

internal suspend fun RestaurantListViewModel.loadRestaurantCards(
    restaurantListItem: RestaurantList?
) {
    val showFreeDeliveryFrom =
        isMinimumDeliveryCostFromEnabled.execute().value
    mediator(restaurantList).postValue(
        restaurantListItem?.toCardList(
            country = country,
            language = language,
            orderMode = orderMode,
            selectedCuisine = selectedCuisine?.name?.get(language),
            showFreeDeliveryFrom = showFreeDeliveryFrom
        )
    )
    mutable(showLoadingState).postValue(false)
}
