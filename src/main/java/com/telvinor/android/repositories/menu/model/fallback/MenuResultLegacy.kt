package com.telvinor.android.repositories.menu.model.fallback

import com.telvinor.android.repositories.addresses.model.Address
import com.telvinor.android.repositories.shared.request.result.RequestResult
import java.math.BigDecimal
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/** The CDN's answer on a restaurant: its data (delivery areas and opening times) and its menu card. */
@Root(name = "menu", strict = false)
class MenuResultLegacy : RequestResult() {
    @field:Element(name = "restaurant", required = false)
    var restaurant: RestaurantData? = null
    @field:ElementList(name = "categories", entry = "category", required = false)
    var categories: MutableList<CategoryData> = mutableListOf()
    @field:ElementList(name = "additions", entry = "addition", required = false)
    var additions: MutableList<PriceData> = mutableListOf()
    @field:ElementList(name = "additiongroups", entry = "group", required = false)
    var additionGroups: MutableList<AdditionGroupData> = mutableListOf()
    @field:Element(name = "bag", required = false)
    var plasticBag: PriceData? = null

    /** A menu category: its products, and the times (mode left empty) its products can be ordered at, none meaning always. */
    @Root(name = "category", strict = false)
    class CategoryData {
        @field:Element(name = "id") var id: String = ""
        @field:Element(name = "name", required = false) var name: String = ""
        @field:ElementList(name = "times", entry = "time", required = false)
        var times: MutableList<OpeningTimeData> = mutableListOf()
        @field:ElementList(name = "products", entry = "product", required = false)
        var products: MutableList<ProductData> = mutableListOf()
    }

    @Root(name = "product", strict = false)
    class ProductData {
        @field:Element(name = "id") var id: String = ""
        @field:Element(name = "name", required = false) var name: String = ""
        @field:ElementList(name = "sizes", entry = "size", required = false)
        var sizes: MutableList<PriceData> = mutableListOf()
    }

    /**
     * Something with a price per mode: a product size (with the ids of its addition groups, comma
     * separated), an addition or the bag; ordermode as the restaurant's.
     */
    class PriceData {
        @field:Element(name = "id") var id: String = ""
        @field:Element(name = "name", required = false) var name: String = ""
        @field:Element(name = "deliveryprice", required = false) var deliveryPrice: BigDecimal = BigDecimal.ZERO
        @field:Element(name = "pickupprice", required = false) var pickupPrice: BigDecimal = BigDecimal.ZERO
        @field:Element(name = "ordermode", required = false) var orderMode: Int = 2
        @field:Element(name = "excludedfrommincost", required = false) var excludedFromMinCost: Boolean = false
        @field:Element(name = "additiongroups", required = false) var additionGroupIds: String = ""
    }

    /** A group of additions: "spinner" asks for one choice, "checkbox" for any; additions comma separated. */
    @Root(name = "group", strict = false)
    class AdditionGroupData {
        @field:Element(name = "id") var id: String = ""
        @field:Element(name = "name", required = false) var name: String = ""
        @field:Element(name = "type", required = false) var type: String = "checkbox"
        @field:Element(name = "additions", required = false) var additionIds: String = ""
    }

    @Root(name = "restaurant", strict = false)
    class RestaurantData : java.io.Serializable {
        @field:Element(name = "id") var id: String = ""
        @field:Element(name = "name", required = false) var name: String = ""
        @field:Element(name = "address", required = false) var address: AddressData? = null
        @field:Element(name = "logo", required = false) var logoUrl: String? = null
        @field:Element(name = "header", required = false) var headerUrl: String? = null
        /** OrderMode's type: 1 delivery, 2 delivery and pickup, 3 pickup. */
        @field:Element(name = "ordermode", required = false) var orderMode: Int = 2
        /** Whether the courier can be tipped, and who hands the tip on (TipDistributionPolicy's name). */
        @field:Element(name = "tipping", required = false) var tipping: Boolean = false
        @field:Element(name = "tippolicy", required = false) var tipPolicy: String = "DIRECTLY_TO_COURIER"
        /** Whether a basket line can carry a note for the restaurant. */
        @field:Element(name = "productnotes", required = false) var productNotes: Boolean = false
        @field:ElementList(name = "deliveryareas", entry = "area", required = false)
        var deliveryAreas: MutableList<AreaData> = mutableListOf()
        @field:ElementList(name = "openingtimes", entry = "time", required = false)
        var openingTimes: MutableList<OpeningTimeData> = mutableListOf()
        @field:ElementList(name = "paymentmethods", entry = "paymentmethod", required = false)
        var paymentMethods: MutableList<PaymentMethodData> = mutableListOf()
    }

    /** A payment method the restaurant takes (PaymentMethodType's id) with its fixed and fractional transaction fees. */
    @Root(name = "paymentmethod", strict = false)
    class PaymentMethodData : java.io.Serializable {
        @field:Element(name = "id") var id: Int = 0
        @field:Element(name = "fixed", required = false) var fixed: BigDecimal = BigDecimal.ZERO
        @field:Element(name = "percentage", required = false) var percentage: BigDecimal = BigDecimal.ZERO
    }

    /** A restaurant's address in parts, with its coordinates when known. */
    @Root(name = "address", strict = false)
    class AddressData : java.io.Serializable {
        @field:Element(name = "street", required = false) var street: String = ""
        @field:Element(name = "housenumber", required = false) var houseNumber: String = ""
        @field:Element(name = "postcode", required = false) var postcode: String = ""
        @field:Element(name = "city", required = false) var city: String = ""
        @field:Element(name = "lat", required = false) var latitude: Double? = null
        @field:Element(name = "lng", required = false) var longitude: Double? = null

        fun toAddress() = Address(street, houseNumber, city, postcode, latitude, longitude)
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
        @field:Element(name = "mode", required = false) var mode: String = ""
        @field:Element(name = "day") var day: Int = 1
        @field:Element(name = "start") var start: String = ""
        @field:Element(name = "end") var end: String = ""
    }
}
