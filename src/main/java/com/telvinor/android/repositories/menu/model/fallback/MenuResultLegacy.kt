package com.telvinor.android.repositories.menu.model.fallback

import com.telvinor.android.repositories.shared.request.result.RequestResult
import java.math.BigDecimal
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/** The CDN's answer on a restaurant: its data (delivery areas and opening times); no caller reads the menu card's fields yet. */
@Root(name = "menu", strict = false)
class MenuResultLegacy : RequestResult() {
    @field:Element(name = "restaurant", required = false)
    var restaurant: RestaurantData? = null

    @Root(name = "restaurant", strict = false)
    class RestaurantData : java.io.Serializable {
        @field:Element(name = "id") var id: String = ""
        @field:Element(name = "name", required = false) var name: String = ""
        @field:Element(name = "address", required = false) var address: String? = null
        @field:Element(name = "logo", required = false) var logoUrl: String? = null
        @field:Element(name = "header", required = false) var headerUrl: String? = null
        /** OrderMode's type: 1 delivery, 2 delivery and pickup, 3 pickup. */
        @field:Element(name = "ordermode", required = false) var orderMode: Int = 2
        @field:ElementList(name = "deliveryareas", entry = "area", required = false)
        var deliveryAreas: MutableList<AreaData> = mutableListOf()
        @field:ElementList(name = "openingtimes", entry = "time", required = false)
        var openingTimes: MutableList<OpeningTimeData> = mutableListOf()
    }

    /** A delivery area (a postcode or subarea id): the minimum order value and the delivery cost. */
    @Root(name = "area", strict = false)
    class AreaData : java.io.Serializable {
        @field:Element(name = "id") var id: String = ""
        @field:Element(name = "minimum", required = false) var minimum: BigDecimal = BigDecimal.ZERO
        @field:Element(name = "cost", required = false) var cost: BigDecimal = BigDecimal.ZERO
    }

    /** One opening for "delivery" or "pickup" on a weekday (1 Sunday to 7 Saturday), "HH:mm" to "HH:mm". */
    @Root(name = "time", strict = false)
    class OpeningTimeData : java.io.Serializable {
        @field:Element(name = "mode") var mode: String = ""
        @field:Element(name = "day") var day: Int = 1
        @field:Element(name = "start") var start: String = ""
        @field:Element(name = "end") var end: String = ""
    }
}
