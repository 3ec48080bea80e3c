package com.telvinor.android.repositories.loyaltypoints.model

import com.telvinor.android.repositories.shared.request.result.RequestResult
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/** The web service's answer on a user's loyalty points: whether the shop is open to them, their points and the shop's address. */
@Root(name = "loyaltypoints", strict = false)
class LoyaltyPointsResult : RequestResult() {
    @field:Element(name = "available", required = false)
    var available: Boolean = false

    @field:Element(name = "points", required = false)
    var points: String? = null

    @field:Element(name = "url", required = false)
    var url: String? = null
}
