/*
 * Declares the Simple XML mapping of a restaurant's checkout answer. Because strict is false,
 * elements not listed here are skipped. Each field tagged with @Element is filled from the element
 * of that name; a missing optional element leaves the field at its initializer. The untagged
 * fields at the end keep their defaults until other code assigns them after parsing, and address
 * is rebuilt from addressData on each read.
 */
package com.telvinor.android.repositories.restaurant.model.fallback.restaurantdatacheckout

import com.telvinor.android.domain.config.model.PolygonStatus
import com.telvinor.android.repositories.addresses.model.Address
import com.telvinor.android.repositories.deliveryarea.DeliveryDetails
import com.telvinor.android.repositories.enums.OpeningStatus
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.model.fallback.MenuResultLegacy
import com.telvinor.android.repositories.payment.PaymentMethodAbstract
import com.telvinor.android.repositories.shared.request.result.RequestResult
import com.telvinor.android.repositories.time.OpeningTime
import com.telvinor.android.repositories.tipping.model.TipDistributionPolicy
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The CDN's answer on a restaurant's checkout data; FastlyRequestHelper reads it and
 * RestaurantDataCheckoutLegacyConverter maps it onto Restaurant. Opening statuses are OPEN, PREORDER
 * or CLOSED. The order mode, delivery areas, payment methods and times have no XML element here.
 */
@Root(name = "restaurantdatacheckout", strict = false)
class RestaurantDataCheckoutLegacy : RequestResult() {
    /**
     * id is the only element without required = false, so an answer that lacks it fails to parse
     * instead of keeping the empty default.
     */
    @field:Element(name = "id") var id: String = ""
    @field:Element(name = "name", required = false) var name: String = ""
    @field:Element(name = "franchise", required = false) var franchise: String? = null
    @field:Element(name = "info", required = false) var restaurantInfo: String? = null
    /**
     * The rating is read as a number here, so a missing element gives 0.
     */
    @field:Element(name = "rating", required = false) var rating: Float = 0F
    @field:Element(name = "ratingcount", required = false) var ratingCount: Int = 0
    /**
     * The address element uses the menu answer's AddressData layout, so both answers share one
     * address format.
     */
    @field:Element(name = "address", required = false) var addressData: MenuResultLegacy.AddressData? = null
    /**
     * A getter, not a stored value: each read converts addressData again, and a missing address
     * gives an empty Address().
     */
    val address: Address get() = addressData?.toAddress() ?: Address()
    @field:Element(name = "logo", required = false) var logoImageUrl: String? = null
    @field:Element(name = "header", required = false) var headerImageUrl: String? = null
    @field:Element(name = "tipping", required = false) var allowsTipping: Boolean = false
    /**
     * A missing polygonstatus element means NO_POLYGON.
     */
    @field:Element(name = "polygonstatus", required = false) var polygonStatus: PolygonStatus = PolygonStatus.NO_POLYGON
    @field:Element(name = "distance", required = false) var distance: Double = 0.0
    @field:Element(name = "foodtracker", required = false) var hasFoodTracker: Boolean = false
    /**
     * Unlike the other flags here, online defaults to true when the element is missing.
     */
    @field:Element(name = "online", required = false) var isOnline: Boolean = true
    /**
     * A missing element leaves DIRECTLY_TO_COURIER.
     */
    @field:Element(name = "tipdistributionpolicy", required = false)
    var tipDistributionPolicy: TipDistributionPolicy = TipDistributionPolicy.DIRECTLY_TO_COURIER
    @field:Element(name = "productnotes", required = false) var isProductNoteEnabled: Boolean = false
    @field:Element(name = "smileyid", required = false) var smileyId: String? = null
    /**
     * Both statuses default to CLOSED when their elements are missing, so a restaurant counts as
     * closed unless the answer says otherwise.
     */
    @field:Element(name = "deliverystatus", required = false) var deliveryOpeningStatus: OpeningStatus = OpeningStatus.CLOSED
    @field:Element(name = "pickupstatus", required = false) var pickupOpeningStatus: OpeningStatus = OpeningStatus.CLOSED
    /**
     * From here on, no field is read from XML. Until assigned, the order mode is
     * DELIVERY_AND_PICKUP and the maps and lists are empty.
     */
    var orderMode: OrderMode = OrderMode.DELIVERY_AND_PICKUP
    var deliveryAreas: Map<String, DeliveryDetails> = emptyMap()
    var paymentMethods: LinkedHashMap<Int, PaymentMethodAbstract> = LinkedHashMap()
    var deliveryTimes: List<OpeningTime> = emptyList()
    var pickupTimes: List<OpeningTime> = emptyList()
    /**
     * Exception times are kept apart from the regular delivery and pickup times, one list per
     * mode.
     */
    var deliveryExceptionTimes: List<OpeningTime> = emptyList()
    var pickupExceptionTimes: List<OpeningTime> = emptyList()
}
