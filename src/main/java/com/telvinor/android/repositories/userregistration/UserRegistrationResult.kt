package com.telvinor.android.repositories.userregistration

import com.telvinor.android.repositories.shared.request.result.RequestResult
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/** The web service's answer to a new account: its address, and whether it must be verified before a login. */
@Root(name = "registration", strict = false)
class UserRegistrationResult : RequestResult() {
    @field:Element(name = "email", required = false) var email: String? = null
    @field:Element(name = "verificationrequired", required = false) var verificationRequired: Boolean = false
}
