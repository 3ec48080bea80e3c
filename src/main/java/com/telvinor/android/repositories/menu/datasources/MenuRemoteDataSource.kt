/*
 * Fetches a restaurant's data from the CDN and turns the parsed legacy body into a MenuResponse
 * that pairs the converted menu with the restaurant. The request goes through guardedCall, whose
 * second lambda maps the parsed body to the result.
 */
package com.telvinor.android.repositories.menu.datasources

import com.telvinor.android.repositories.menu.model.fallback.MenuLegacyConverter
import com.telvinor.android.repositories.menu.model.fallback.MenuResultLegacy
import com.telvinor.android.repositories.restaurant.datasources.toRestaurant
import com.telvinor.android.repositories.restaurant.model.fallback.restaurantdatacheckout.RestaurantDataCheckoutLegacyConverter
import com.telvinor.android.repositories.service.DataSourceAbstract
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.service.fastly.FastlyRequestHelper
import com.telvinor.android.repositories.service.fastly.FastlyRequestManager
import javax.inject.Inject

/** Asks the CDN for a restaurant's data in a language (getrestaurantdata): its menu card and the restaurant. */
class MenuRemoteDataSource @Inject constructor(
    private val fastlyRequestHelper: FastlyRequestHelper,
    private val restaurantDataCheckoutLegacyConverter: RestaurantDataCheckoutLegacyConverter,
    private val menuLegacyConverter: MenuLegacyConverter
) : DataSourceAbstract {

    /**
     * The mapping yields null when the body is not a MenuResultLegacy or lacks its restaurant
     * element, so a menu card without its restaurant gives no MenuResponse.
     */
    suspend fun request(args: MenuParameters): RequestResponse<MenuResponse> = guardedCall({
        fastlyRequestHelper.restaurantDataRequest.create(FastlyRequestManager::class.java)
            .getRestaurantData("", args.restaurantId, args.language.iso).await()
    }) { body ->
        (body as? MenuResultLegacy)?.let { result ->
            result.restaurant?.let { MenuResponse(menuLegacyConverter.convert(result), it.toRestaurant()) }
        }
    }
}
