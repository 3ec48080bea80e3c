package com.telvinor.android.repositories.restaurant.datasources

import javax.inject.Inject
import javax.inject.Singleton

/** The restaurants loaded in this run, by request. */
@Singleton
class RestaurantLocalDataSource @Inject constructor() {
    private val entries = HashMap<RestaurantParameters, RestaurantExpirableCacheEntity>()

    @Synchronized
    fun get(args: RestaurantParameters): RestaurantExpirableCacheEntity? = entries[args]

    @Synchronized
    fun set(args: RestaurantParameters, entity: RestaurantExpirableCacheEntity) {
        entries[args] = entity
    }

    @Synchronized
    fun remove(args: RestaurantParameters) {
        entries.remove(args)
    }
}

/** The header image of each restaurant loaded, for the menu to show before its own data comes. */
class MenuHeaderUrlLocalDataSource {
    private val urls = HashMap<String, String>()

    fun get(restaurantId: String): String = urls[restaurantId].orEmpty()

    fun set(restaurantId: String, url: String?) {
        urls[restaurantId] = url.orEmpty()
    }
}
