package com.renvalio.reviews.ui

import android.app.Activity
import com.renvalio.navigation.destinations.menu.MenuDestination
import navigation.Navigator

/**
 * Leaves a reviews deep link that cannot be shown (or is backed out of) for the restaurant's menu,
 * closing the current screen.
 */
class RestaurantReviewsRedirect(
    private val navigator: Navigator,
    private val restaurantSeoName: String,
) {
    fun navigate(activity: Activity) {
        navigator.navigate(activity, MenuDestination(restaurantSeoName = restaurantSeoName))
        activity.finish()
    }
}
