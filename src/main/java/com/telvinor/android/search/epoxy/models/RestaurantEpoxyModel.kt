/*
 * Renders one restaurant search result as a card. The model carries the restaurant's UI data and a
 * click callback, and onBind pushes each field into the card's setters and makes the whole card
 * root clickable.
 */
package com.telvinor.android.search.epoxy.models

import com.telvinor.android.search.R
import com.telvinor.android.search.databinding.RestaurantEpoxyModelBinding
import com.telvinor.android.search.epoxy.KotlinEpoxyModel
import com.telvinor.android.search.model.RestaurantUiModel
import com.telvinor.android.ui.widget.NoHashCallback
import com.telvinor.android.ui.widget.setSimpleClickListener

data class RestaurantEpoxyModel(
    val restaurant: RestaurantUiModel,
    val onClick: NoHashCallback<() -> Unit>
) : KotlinEpoxyModel<RestaurantEpoxyModelBinding>(R.layout.restaurant_epoxy_model, RestaurantEpoxyModelBinding::bind) {

    override fun onBind(binding: RestaurantEpoxyModelBinding) {
        with(binding) {
            restaurantCard.setRating(restaurant.restaurantRating)
            restaurantCard.setTotalRatings(restaurant.totalRatings)
            restaurantCard.setRestaurantLogoImage(restaurant.logoUrl)
            restaurantCard.setRestaurantName(restaurant.name)
            restaurantCard.setBadgeText(restaurant.badgeText)
            // Clears earlier additional info so that, when the card is bound again, only this
            // restaurant's entries added below by position are shown.
            restaurantCard.clearAdditionalInfo()
            // An empty additionalInfo list leaves the card with no additional info.
            restaurant.additionalInfo.forEach { additionalInfoUiModel ->
                restaurantCard.setAdditionalInfo(
                    additionalInfoUiModel.position,
                    additionalInfoUiModel.text,
                    additionalInfoUiModel.icon
                )
            }
            restaurantCard.setCuisines(restaurant.cuisines)
            binding.root.setSimpleClickListener(onClick.value)
        }
    }
}
