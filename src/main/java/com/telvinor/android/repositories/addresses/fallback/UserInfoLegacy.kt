/*
 * Simple XML target for the user-info answer. Unknown elements are ignored. Every element here is
 * optional, and an absent one leaves its field at the default written here.
 */
package com.telvinor.android.repositories.addresses.fallback

import com.telvinor.android.repositories.shared.request.result.RequestResult
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root
import java.math.BigDecimal

/** The web service's answer on a signed-in user: the saved addresses and the Takeaway-Pay allowances. */
@Root(name = "userinfo", strict = false)
class UserInfoLegacy : RequestResult() {
    /**
     * Null, not empty, when the answer has no addresses element.
     */
    @field:ElementList(name = "addresses", entry = "address", required = false)
    var addresses: List<Address>? = null

    @field:ElementList(name = "takeawaypay", entry = "allowance", required = false)
    var takeawayPayAllowance: List<Allowance>? = null

    @Root(name = "address", strict = false)
    class Address {
        @field:Element(name = "id", required = false) var id: String? = null
        @field:Element(name = "street", required = false) var street: String? = null
        @field:Element(name = "housenumber", required = false) var houseNumber: String? = null
        @field:Element(name = "postcode", required = false) var postcode: String? = null
        @field:Element(name = "city", required = false) var city: String? = null
        @field:Element(name = "country", required = false) var country: String? = null
        /**
         * Coordinates stay as the text that was sent, so readers must parse them before use.
         */
        @field:Element(name = "lat", required = false) var latitude: String? = null
        @field:Element(name = "lng", required = false) var longitude: String? = null
    }

    /**
     * Unlike TakeawayPayAllowanceDataModel.Allowance, this carries no company, budget or reset
     * date.
     */
    @Root(name = "allowance", strict = false)
    class Allowance {
        @field:Element(name = "id", required = false) var id: String? = null
        /**
         * Read straight into a BigDecimal, with no floating-point step in between.
         */
        @field:Element(name = "amount", required = false) var amount: BigDecimal? = null
        /**
         * An absent element means false.
         */
        @field:Element(name = "available", required = false) var available: Boolean = false
    }
}
