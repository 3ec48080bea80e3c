/*
 * Maps the CDN's config XML with Simple XML. Non-strict roots skip unknown elements, and optional
 * elements that are absent leave the field defaults in place.
 */
package com.telvinor.android.repositories.config

import com.telvinor.android.repositories.shared.request.result.RequestResult
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/** The CDN's configuration answer: the countries the app serves, and the countries served by other sites. */
@Root(name = "config", strict = false)
class ConfigResult : RequestResult() {
    @field:ElementList(name = "countries", entry = "country", required = false)
    var countries: MutableList<CountryData> = mutableListOf()

    @field:ElementList(name = "othersites", entry = "site", required = false)
    var otherSites: MutableList<OtherSiteData> = mutableListOf()

    /**
     * Holds one country's settings. Only isocode is required, so a country element without it
     * fails to parse.
     */
    @Root(name = "country", strict = false)
    class CountryData : java.io.Serializable {
        @field:Element(name = "isocode") var isoCode: String = ""
        @field:Element(name = "internalcode", required = false) var internalCode: String = ""
        // Absent elements give site code 0, pickup true, loyalty shop 0 and default language "en".
        @field:Element(name = "sitecode", required = false) var sitecode: Int = 0
        @field:Element(name = "pickup", required = false) var pickup: Boolean = true
        @field:Element(name = "defaultlanguage", required = false) var defaultLanguage: String = "en"
        @field:Element(name = "supportemail", required = false) var supportEmail: String = ""
        @field:Element(name = "loyaltyshop", required = false) var loyaltyShop: Int = 0
        @field:Element(name = "loyaltyshopname", required = false) var loyaltyShopName: String = ""
        @field:Element(name = "takeawaypayurl", required = false) var takeawayPayUrl: String? = null
        // The default ".*" matches any string, for both the strict and the lenient regex.
        @field:Element(name = "postcoderegex", required = false) var postcodeRegex: String = ".*"
        @field:Element(name = "lenientpostcoderegex", required = false) var lenientPostcodeRegex: String = ".*"
        @field:Element(name = "parentpostcoderegex", required = false) var parentPostcodeRegex: String? = null
        @field:Element(name = "logourl", required = false) var logoUrl: String? = null
        // Unlike the top-level lists, these two stay null when their element is absent.
        @field:ElementList(name = "testpostcodes", entry = "postcode", required = false) var testPostcodes: MutableList<String>? = null
        @field:ElementList(name = "recurringpayments", entry = "id", required = false) var recurringPayments: MutableList<Int>? = null
    }

    /**
     * A site entry needs both countrycode and url, and a missing one fails the parse.
     */
    @Root(name = "site", strict = false)
    class OtherSiteData : java.io.Serializable {
        @field:Element(name = "countrycode") var countryCode: String = ""
        @field:Element(name = "url") var url: String = ""
    }
}
