package com.telvinor.android.repositories.restaurant.datasources

import com.telvinor.android.repositories.restaurant.model.RestaurantList

/** The restaurant list loaded last in this run, with the request it answers. */
class RestaurantListLocalDataSource {
    private var entry: Pair<RestaurantListParameters, RestaurantList>? = null

    @Synchronized
    fun get(args: RestaurantListParameters): RestaurantList? = entry?.takeIf { it.first == args }?.second

    @Synchronized
    fun getLast(): RestaurantList? = entry?.second

    @Synchronized
    fun set(args: RestaurantListParameters, list: RestaurantList) {
        entry = args to list
    }

    @Synchronized
    fun clear() {
        entry = null
    }
}
