package com.telvinor.android.requests.parameters

import com.telvinor.android.repositories.config.country.Country

/**
 * The e-mail address to send a password reset link to, in the given language.
 */
class ResetPasswordRequestParameter : RequestParameter {
    var email: String? = null
    var country: Country? = null
    var language: String? = null

    val parameters: String
        get() = "ResetPasswordRequestParameter($email, ${country?.countryInternalCode}, $language)"
}
