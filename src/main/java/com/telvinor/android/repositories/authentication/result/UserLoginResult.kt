/*
 * Simple XML target for the login answer, which UserLoginMapper turns into a User. Unknown
 * elements are ignored, and absent ones leave the defaults written here.
 */
package com.telvinor.android.repositories.authentication.result

import com.telvinor.android.repositories.addresses.fallback.UserInfoLegacy
import com.telvinor.android.repositories.shared.request.result.RequestResult
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/** The web service's answer to a login: the account, its session token and its saved addresses. */
@Root(name = "login", strict = false)
class UserLoginResult : RequestResult() {
    @field:Element(name = "id", required = false) var id: String? = null
    @field:Element(name = "firstname", required = false) var firstName: String? = null
    @field:Element(name = "lastname", required = false) var lastName: String? = null
    /**
     * When this is null or blank, the mapper uses the e-mail the user typed.
     */
    @field:Element(name = "email", required = false) var email: String? = null
    @field:Element(name = "phone", required = false) var phone: String? = null
    @field:Element(name = "token", required = false) var token: String? = null
    /**
     * An absent element means 0; the value becomes the User's oldOrdersMaxCount.
     */
    @field:Element(name = "oldorders", required = false) var oldOrders: Int = 0

    /**
     * Reuses the user-info address element, and is null when absent.
     */
    @field:ElementList(name = "addresses", entry = "address", required = false)
    var addresses: List<UserInfoLegacy.Address>? = null
}
