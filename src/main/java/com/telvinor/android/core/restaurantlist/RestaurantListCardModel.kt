package com.telvinor.android.core.restaurantlist

/**
 * A row of the restaurant list: a section title or a restaurant's card.
 */
sealed class RestaurantListCard {

    data class SectionHeader(val title: String) : RestaurantListCard()

    data class Restaurant(
        val id: String,
        val name: String,
        val imageUrl: String,
        val featureImageUrl: String,
        val badge: Badge?,
        val cuisine: String,
        val rating: String,
        val ratingAmount: String,
        val details: List<Detail>,
        val accessibilityDescription: String,
        val isClosed: Boolean
    ) : RestaurantListCard() {

        /**
         * A line under the restaurant's name; without colours it is drawn in the default ones.
         */
        data class Detail(
            val icon: Icon,
            val text: String,
            val textColor: Color? = null,
            val iconColor: Color? = null
        ) {
            enum class Icon { CLOCK, BIKE, BAG, ARROW, MARKER, BOXED_ARROW, FREE_DELIVERY }

            enum class Color { RED, GREEN }
        }

        enum class Badge { FAVORITE, NEW, TIP }
    }
}
