/*
 * Builds the CDN address of a restaurant's data, sends the conditional request through guardedCall
 * and turns a legacy menu answer's restaurant into a Restaurant. The answer is read only when its
 * body is a MenuResultLegacy with a restaurant. toRestaurant maps an unknown order mode type to
 * DELIVERY_AND_PICKUP. It keeps only opening times whose mode is "delivery" or "pickup", and drops
 * payment methods the factory gives no object for. TipDistributionPolicy.valueOf throws
 * IllegalArgumentException for a policy name it has no constant for.
 */
package com.telvinor.android.repositories.restaurant.datasources

import com.telvinor.android.repositories.addresses.model.Address
import com.telvinor.android.repositories.deliveryarea.DeliveryCostRange
import com.telvinor.android.repositories.deliveryarea.DeliveryDetails
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.model.fallback.MenuResultLegacy
import com.telvinor.android.repositories.restaurant.model.Restaurant
import com.telvinor.android.repositories.restaurant.model.fallback.restaurantdatacheckout.PaymentMethodFactory
import com.telvinor.android.repositories.service.DataSourceAbstract
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.service.fastly.FastlyRequestHelper
import com.telvinor.android.repositories.service.fastly.FastlyRequestManager
import com.telvinor.android.repositories.time.Availability
import com.telvinor.android.repositories.time.OpeningTime
import com.telvinor.android.repositories.tipping.model.TipDistributionPolicy

/**
 * Asks the CDN for a restaurant's data in a language, conditionally when an earlier answer's
 * Last-Modified date is given: 304 then means that answer still stands.
 */
class RestaurantRemoteDataSource(private val fastlyRequestHelper: FastlyRequestHelper) : DataSourceAbstract {

    /**
     * trimEnd('/') leaves exactly one slash before "/ws/" whether or not the base URL ends with
     * slashes. For example, base "cdn//", restaurant "abc" and language "en" give "cdn/ws/" +
     * cdnVersion + "/getrestaurantdata/abc/en".
     */
    fun getFastlyUrl(restaurantId: String, language: String) =
        fastlyRequestHelper.baseUrl.trimEnd('/') + "/ws/" + FastlyRequestManager.cdnVersion + "/getrestaurantdata/" + restaurantId + "/" + language

    /**
     * A 304 comes back without data but with its headers, so the caller keeps its earlier answer.
     * A failure to send gives code -1. A 2xx body that is no MenuResultLegacy, or has no
     * restaurant, gives a response without data that still counts as successful when it reports no
     * error.
     */
    suspend fun request(args: RestaurantParameters): RequestResponse<RestaurantResponse> = guardedCall({
        // A new service proxy is created on every call. When no answer has been kept, the date
        // argument is passed as an empty string.
        fastlyRequestHelper.restaurantDataRequest.create(FastlyRequestManager::class.java)
            .getRestaurantData(args.lastModifiedDate ?: "", args.restaurantId, args.language.iso).await()
    }) { body -> (body as? MenuResultLegacy)?.restaurant?.let { RestaurantResponse(it.toRestaurant()) } }
}

/** The restaurant of a CDN answer, as the order flow sees it. */
internal fun MenuResultLegacy.RestaurantData.toRestaurant() = Restaurant(
    restaurantId = id,
    orderMode = OrderMode.values().firstOrNull { it.type == orderMode } ?: OrderMode.DELIVERY_AND_PICKUP,
    name = name,
    address = address?.toAddress() ?: Address(),
    logoImageUrl = logoUrl,
    headerImageUrl = headerUrl,
    deliveryAreas = deliveryAreas.associate {
        // Each area becomes one DeliveryCostRange built from the area's minimum, zero and its
        // cost. The minimum is also given as DeliveryDetails' second argument. Areas that share an
        // id keep the last one, as associate does.
        it.id to DeliveryDetails(listOf(DeliveryCostRange(it.minimum, 0.toBigDecimal(), it.cost)), it.minimum)
    },
    hasTipping = tipping,
    isProductNotesEnabled = productNotes,
    availability = Availability(
        deliveryTimes = openingTimes.filter { it.mode == "delivery" }.map { OpeningTime(it.day, it.start, it.end) },
        pickupTimes = openingTimes.filter { it.mode == "pickup" }.map { OpeningTime(it.day, it.start, it.end) }
    ),
    tipDistributionPolicy = TipDistributionPolicy.valueOf(tipPolicy),
    paymentMethods = LinkedHashMap(paymentMethods.mapNotNull { m -> PaymentMethodFactory().create(m.id, m.fixed, m.percentage)?.let { m.id to it } }.toMap())
)
