package com.telvinor.android.repositories.restaurant.model.fallback.restaurantlist

import com.telvinor.android.repositories.shared.request.result.RequestResult
import java.math.BigDecimal
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/** The web service's answer on the restaurants that serve a location, in its ranking order. */
@Root(name = "restaurants", strict = false)
class RestaurantListResultLegacy : RequestResult() {
    @field:ElementList(entry = "restaurant", inline = true, required = false)
    var restaurants: MutableList<RestaurantListItemLegacy> = mutableListOf()
}

/**
 * One restaurant of the list. Opening statuses are OPEN, PREORDER or CLOSED; an opening time is
 * when a restaurant that is not open opens ("HH:mm", empty when it does not open today).
 */
@Root(name = "restaurant", strict = false)
class RestaurantListItemLegacy {
    @field:Element(name = "id") var id: String = ""
    @field:Element(name = "name", required = false) var name: String = ""
    @field:Element(name = "slug", required = false) var slug: String = ""
    @field:Element(name = "logo", required = false) var logoUrl: String = ""
    @field:Element(name = "header", required = false) var headerUrl: String = ""
    /** OrderMode's type: 1 delivery, 2 delivery and pickup, 3 pickup. */
    @field:Element(name = "ordermode", required = false) var orderMode: Int = 2
    @field:Element(name = "street", required = false) var street: String = ""
    @field:Element(name = "city", required = false) var city: String = ""
    @field:Element(name = "postcode", required = false) var postcode: String = ""
    @field:Element(name = "lat", required = false) var latitude: String = ""
    @field:Element(name = "lng", required = false) var longitude: String = ""
    /** Cuisine ids, comma separated. */
    @field:Element(name = "cuisines", required = false) var cuisines: String = ""
    @field:Element(name = "rating", required = false) var rating: String = "0"
    @field:Element(name = "ratingcount", required = false) var ratingCount: Int = 0
    @field:Element(name = "deliverystatus", required = false) var deliveryStatus: String = "CLOSED"
    @field:Element(name = "pickupstatus", required = false) var pickupStatus: String = "CLOSED"
    @field:Element(name = "deliveryopeningtime", required = false) var deliveryOpeningTime: String = ""
    @field:Element(name = "pickupopeningtime", required = false) var pickupOpeningTime: String = ""
    @field:Element(name = "estimateddeliverytime", required = false) var estimatedDeliveryTime: Int = 0
    @field:Element(name = "minimumorder", required = false) var minimumOrder: BigDecimal = BigDecimal.ZERO
    @field:ElementList(name = "deliverycosts", entry = "range", required = false)
    var deliveryCosts: MutableList<DeliveryCostRangeLegacy> = mutableListOf()
    @field:Element(name = "discounts", required = false) var hasDiscounts: Boolean = false
    @field:Element(name = "stampcards", required = false) var hasStampCards: Boolean = false
    @field:Element(name = "new", required = false) var isNew: Boolean = false
    @field:Element(name = "online", required = false) var isOnline: Boolean = true
}

/** Delivery costs [cost] for an order value from [minimum] on. */
@Root(name = "range", strict = false)
class DeliveryCostRangeLegacy {
    @field:Element(name = "minimum", required = false) var minimum: BigDecimal = BigDecimal.ZERO
    @field:Element(name = "cost", required = false) var cost: BigDecimal = BigDecimal.ZERO
}
