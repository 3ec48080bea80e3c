package com.telvinor.android.repositories.verifyaccount.model

import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.service.IRequestParameters

/** The account (its e-mail address) whose verification e-mail is sent again, in a country and language. */
data class ResendVerificationEmailRequestParameter(val emailAddress: String, val country: Country, val languageIso: String) : IRequestParameters {
    override fun getParameters() = "ResendVerificationEmailRequestParameter($emailAddress, ${country.isoCode}, $languageIso)"
}
