package com.renvalio.restaurantinfo.ui

import android.app.Activity
import com.renvalio.navigation.destinations.menu.MenuDestination
import navigation.Navigator

/** Back from a screen opened by a deep link: to the restaurant's menu, which the app had not shown. */
class DeepLinkBackNavigator(
    private val activity: Activity,
    private val navigator: Navigator,
    private val restaurantSeoName: String,
) {
    fun navigateBack() {
        navigator.navigate(activity, MenuDestination(restaurantSeoName))
        activity.finish()
    }
}
