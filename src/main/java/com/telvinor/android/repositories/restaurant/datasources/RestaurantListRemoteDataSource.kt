/*
 * Builds a getrestaurants request from the list parameters and converts the legacy XML result into
 * the app's RestaurantList.
 */
package com.telvinor.android.repositories.restaurant.datasources

import com.telvinor.android.repositories.restaurant.model.RestaurantList
import com.telvinor.android.repositories.restaurant.model.fallback.restaurantlist.RestaurantListItemLegacyConverter
import com.telvinor.android.repositories.restaurant.model.fallback.restaurantlist.RestaurantListResultLegacy
import com.telvinor.android.repositories.restaurant.model.toRestaurantList
import com.telvinor.android.repositories.service.DataSourceAbstract
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.shared.request.RequestHelper

/** Asks the web service for the restaurants that serve a location (method getrestaurants). */
class RestaurantListRemoteDataSource(
    private val requestHelper: RequestHelper,
    private val converter: RestaurantListItemLegacyConverter
) : DataSourceAbstract {

    /**
     * The parameters go in a fixed order: the delivery area id, latitude, longitude, the country's
     * internal code and the site code, with the answer's language taken from the ISO code. Missing
     * coordinates are sent as empty strings, and a body of any other type makes the converter
     * lambda yield null.
     */
    suspend fun request(args: RestaurantListParameters): RequestResponse<RestaurantList> =
        webServiceCall(requestHelper.webService(
            RestaurantListResultLegacy::class.java,
            args.language.iso,
            "getrestaurants",
            args.deliveryAreaId,
            args.location.latitude?.toString().orEmpty(),
            args.location.longitude?.toString().orEmpty(),
            args.country.countryInternalCode,
            args.country.sitecode.toString()
        )) { body ->
            (body as? RestaurantListResultLegacy)?.let { converter.convert(it.restaurants).toRestaurantList() }
        }
}
