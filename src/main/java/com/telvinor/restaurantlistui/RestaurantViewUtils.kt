/*
 * Binds one restaurant list entry onto a RestaurantCard: header and logo images, name, cuisines,
 * badge, closed scrim, rating, a row of detail views and the accessibility text. Model enum values
 * are mapped to drawable and color resources here, so any new enum value needs a matching branch.
 */
package com.telvinor.restaurantlistui

import com.telvinor.android.core.restaurantlist.RestaurantListCard.Restaurant
import com.telvinor.android.ui.widget.RestaurantCard

const val TOTAL_RESTAURANT_DETAIL_VIEWS = 4

fun RestaurantCard.bindRestaurant(restaurant: Restaurant) = run {
    setHeaderImageUrl(restaurant.featureImageUrl)
    setRestaurantLogoImage(restaurant.imageUrl)
    setRestaurantName(restaurant.name)
    setCuisines(restaurant.cuisine)

    // The text badge shows for any non-null badge, but the FAVORITE branch below hides it again
    // and shows the favorite icon instead. That is why the favorite icon is first reset to hidden
    // on every binding.
    setTextBadgeVisible(restaurant.badge != null)
    setBadgeBackground(
        if (restaurant.badge == Restaurant.Badge.NEW) R.drawable.background_rounded_corners_white
        else R.drawable.background_rounded_corners_primary
    )
    setFavoriteIconVisible(false)
    when (restaurant.badge) {
        Restaurant.Badge.NEW -> setBadgeText(
            "restaurants",
            "restaurant",
            "new"
        )
        Restaurant.Badge.FAVORITE -> {
            setFavoriteIconVisible(true)
            setTextBadgeVisible(false)
        }
        Restaurant.Badge.TIP -> setBadgeText(
            "restaurants",
            "restaurant",
            "tip"
        )
        else -> Unit
    }

    setHeaderScrimEnabled(restaurant.isClosed)

    setRating(restaurant.rating)
    setTotalRatings(restaurant.ratingAmount)

    (0..4).forEach { i ->
        val detail = restaurant.details.getOrNull(i)
        // Slots 0 through 4 are all visited, and a missing entry hides its slot. With two details,
        // for example, slots 0 and 1 are filled and slots 2 to 4 are hidden.
        if (detail == null) {
            setDetailView(i, null, null, null, null, false)
            return@forEach
        }

        val text = detail.text
        // Text and icon use the same red and green mappings but differ in the grey used for any
        // other color.
        val textColor = when (detail.textColor) {
            Restaurant.Detail.Color.RED -> R.color.light_red
            Restaurant.Detail.Color.GREEN -> R.color.green
            else -> R.color.brownish_grey
        }
        val iconColor = when (detail.iconColor) {
            Restaurant.Detail.Color.RED -> R.color.light_red
            Restaurant.Detail.Color.GREEN -> R.color.green
            else -> R.color.brown_grey
        }
        // Because this when is used as an expression, it must cover every Icon value, so adding an
        // Icon to the model fails to compile until it is mapped here.
        val icon = when (detail.icon) {
            Restaurant.Detail.Icon.CLOCK -> R.drawable.ic_clock_white
            Restaurant.Detail.Icon.BIKE -> R.drawable.ic_bike_white
            Restaurant.Detail.Icon.BAG -> R.drawable.ic_bag_white
            Restaurant.Detail.Icon.MARKER -> R.drawable.ic_marker_white
            Restaurant.Detail.Icon.ARROW -> R.drawable.ic_arrow_white
            Restaurant.Detail.Icon.BOXED_ARROW -> R.drawable.ic_promoted
            Restaurant.Detail.Icon.FREE_DELIVERY -> R.drawable.ic_free_delivery
        }

        setDetailView(i, text, textColor, iconColor, icon, true)
    }

    setContentDescription(restaurant.accessibilityDescription)
}
