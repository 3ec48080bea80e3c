/*
 * Describes how SimpleXML reads the orderdetails element into fields. Every element is optional
 * and the root is non-strict, so missing elements keep their defaults and unknown ones are
 * ignored. One class serves both products and their additions, read as nested product and addition
 * entries.
 */
package com.telvinor.android.repositories.orderdetails.datasource

import com.telvinor.android.repositories.shared.request.result.RequestResult
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/** The web service's answer on a placed order (method getorderdetails); amounts as decimal text, the date in milliseconds. */
@Root(name = "orderdetails", strict = false)
class OrderDetailsResult : RequestResult() {
    /**
     * Fields must stay var with defaults, because SimpleXML sets them by reflection on an instance
     * made with the no-argument constructor.
     */
    @field:Element(name = "orderid", required = false) var orderId: String = ""
    @field:Element(name = "ordernumber", required = false) var orderNumber: String = ""
    @field:Element(name = "restaurantid", required = false) var restaurantId: String = ""
    @field:Element(name = "restaurantname", required = false) var restaurantName: String = ""
    @field:Element(name = "restaurantlogo", required = false) var restaurantLogo: String = ""
    @field:Element(name = "deliverynote", required = false) var deliveryNote: String = ""
    /**
     * Street, postcode and city default to null so the mapper can tell that the address is
     * missing. A null street drops the whole address.
     */
    @field:Element(name = "street", required = false) var street: String? = null
    @field:Element(name = "postcode", required = false) var postcode: String? = null
    @field:Element(name = "city", required = false) var city: String? = null
    /**
     * Amounts stay as text so the mapper parses them exactly. The default "0" reads as zero, while
     * an empty element would not parse.
     */
    @field:Element(name = "discount", required = false) var discount: String = "0"
    @field:Element(name = "takeawaypay", required = false) var takeawayPay: String = "0"
    @field:Element(name = "voucher", required = false) var voucher: String = "0"
    @field:Element(name = "deliverycost", required = false) var deliveryCost: String = "0"
    @field:Element(name = "transactioncost", required = false) var transactionCost: String = "0"
    @field:Element(name = "total", required = false) var total: String = "0"
    /**
     * Passed through as paymentMethodReference; it is 0 when absent.
     */
    @field:Element(name = "paymentmethod", required = false) var paymentMethod: Int = 0
    @field:Element(name = "foodtracker", required = false) var foodTracker: String = ""
    @field:Element(name = "foodtrackershare", required = false) var foodTrackerShare: String = ""
    /**
     * The default must stay an OrderMode name, because the mapper reads this field with valueOf.
     */
    @field:Element(name = "ordermode", required = false) var orderMode: String = "DELIVERY"
    @field:Element(name = "tip", required = false) var tip: String = "0"
    @field:Element(name = "tippingdisabled", required = false) var tippingDisabled: Boolean = false
    @field:Element(name = "tippingexpired", required = false) var tippingExpired: Boolean = false
    /**
     * The default must stay a TipDistributionPolicy name for the same valueOf reason.
     */
    @field:Element(name = "tippolicy", required = false) var tipPolicy: String = "DIRECTLY_TO_COURIER"
    /**
     * Milliseconds since the epoch; a missing date gives 0.
     */
    @field:Element(name = "date", required = false) var date: Long = 0
    /**
     * Each product entry inside products becomes a Line. A missing products element gives an empty
     * list.
     */
    @field:ElementList(name = "products", entry = "product", required = false) var products: MutableList<Line> = mutableListOf()

    /**
     * Used for both product and addition entries. An addition's own nested additions are read but
     * never mapped.
     */
    @Root(name = "product", strict = false)
    class Line {
        @field:Element(name = "id", required = false) var id: String = ""
        @field:Element(name = "name", required = false) var name: String? = null
        // Follows the same decimal-text rule as the order's amounts, so "" or a comma decimal
        // fails to parse.
        @field:Element(name = "price", required = false) var price: String = "0"
        @field:Element(name = "remark", required = false) var remark: String? = null
        @field:ElementList(name = "additions", entry = "addition", required = false) var additions: MutableList<Line> = mutableListOf()
    }
}
