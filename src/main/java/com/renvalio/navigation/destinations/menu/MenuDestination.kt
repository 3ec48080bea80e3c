package com.renvalio.navigation.destinations.menu

import android.content.Context
import android.content.Intent
import android.net.Uri
import navigation.Destination

/**
 * A restaurant's menu (MenuActivity). The SEO name and menu id go into the URI query, which the
 * menu reads; the restaurant's name travels as the "restaurant_name" extra.
 */
data class MenuDestination(
    private val restaurantSeoName: String,
    private val restaurantMenuId: String? = null,
    private val restaurantName: String? = null,
) : Destination("menu") {

    override fun addIntentExtras(context: Context, intent: Intent) {
        restaurantName?.let { intent.putExtra("restaurant_name", it) }
    }

    override fun appendQueryParameters(uriBuilder: Uri.Builder) {
        uriBuilder.appendQueryParameter("restaurantSeoName", restaurantSeoName)
        restaurantMenuId?.let { uriBuilder.appendQueryParameter("restaurantMenuId", it) }
    }
}
