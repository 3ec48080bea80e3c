package com.telvinor.android.repositories.verifyaccount.model

import com.telvinor.android.repositories.shared.request.result.RequestResult
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/** The web service's answer to a verification e-mail sent again. */
@Root(name = "verification", strict = false)
class ResendVerificationEmailResult : RequestResult() {
    @field:Element(name = "email", required = false) var email: String? = null
    @field:Element(name = "message", required = false) var message: String? = null
}
