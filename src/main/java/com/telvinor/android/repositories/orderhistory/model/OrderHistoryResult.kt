/*
 * Simple XML maps the getorderhistory answer onto these fields: the orderhistory root holds an
 * orders list of order elements, and each one is read into an Entry. Non-strict roots let unknown
 * elements pass, and every element is optional, so a missing one keeps the default shown here.
 */
package com.telvinor.android.repositories.orderhistory.model

import com.telvinor.android.repositories.shared.request.result.RequestResult
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/** The web service's answer on the user's past orders (method getorderhistory), newest first; the date in milliseconds. */
@Root(name = "orderhistory", strict = false)
class OrderHistoryResult : RequestResult() {
    /**
     * Without an orders element the list stays empty, so the repository maps it to an empty
     * history rather than failing.
     */
    @field:ElementList(name = "orders", entry = "order", required = false) var orders: MutableList<Entry> = mutableListOf()

    /**
     * The fields are mutable and start with defaults because the library writes each annotated
     * field directly after building the object.
     */
    @Root(name = "order", strict = false)
    class Entry {
        // A missing id, number or mode stays empty; an empty mode falls to the mapper's else
        // branch as an order of unknown mode.
        @field:Element(name = "orderid", required = false) var orderId: String = ""
        @field:Element(name = "ordernumber", required = false) var orderNumber: String = ""
        @field:Element(name = "ordermode", required = false) var orderMode: String = ""
        @field:Element(name = "restaurantid", required = false) var restaurantId: String = ""
        @field:Element(name = "restaurantname", required = false) var restaurantName: String? = null
        @field:Element(name = "restaurantlogo", required = false) var restaurantLogo: String? = null
        // Missing coordinates stay null, not zero.
        @field:Element(name = "restaurantlatitude", required = false) var restaurantLatitude: Double? = null
        @field:Element(name = "restaurantlongitude", required = false) var restaurantLongitude: Double? = null
        // The mapper turns an empty tracker string into null.
        @field:Element(name = "foodtracker", required = false) var foodTracker: String? = null
        @field:Element(name = "street", required = false) var street: String? = null
        @field:Element(name = "housenumber", required = false) var houseNumber: String? = null
        // Without a postcode the mapper gives the order no customer location.
        @field:Element(name = "postcode", required = false) var postcode: String? = null
        @field:Element(name = "city", required = false) var city: String? = null
        @field:Element(name = "deliveryareaid", required = false) var deliveryAreaId: String? = null
        @field:Element(name = "deliveryareaname", required = false) var deliveryAreaName: String? = null
        // Milliseconds since the epoch; a missing date stays 0, which Date reads as the epoch's
        // start.
        @field:Element(name = "date", required = false) var date: Long = 0
    }
}
