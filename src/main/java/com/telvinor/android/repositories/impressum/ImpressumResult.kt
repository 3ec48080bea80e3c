/*
 * Maps the CDN's imprint XML onto nullable text fields; strict = false skips unknown elements, and
 * required = false leaves any absent field null.
 */
package com.telvinor.android.repositories.impressum

import com.telvinor.android.repositories.shared.request.result.RequestResult
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/** The CDN's answer on a restaurant's legal imprint: who runs it and how to reach and identify them. */
@Root(name = "impressum", strict = false)
class ImpressumResult : RequestResult() {
    /**
     * Every field is optional, so callers must expect nulls, e.g. an imprint holding only a
     * company name.
     */
    @field:Element(name = "companyname", required = false) var companyName: String? = null
    @field:Element(name = "representative", required = false) var representative: String? = null
    @field:Element(name = "address", required = false) var address: String? = null
    @field:Element(name = "email", required = false) var email: String? = null
    @field:Element(name = "phone", required = false) var phone: String? = null
    @field:Element(name = "registrationnumber", required = false) var registrationNumber: String? = null
    @field:Element(name = "vatnumber", required = false) var vatNumber: String? = null
}
