/*
 * Adapts a user and country into allowance request parameters, deriving each string on read and
 * using empty strings when the source value is missing.
 */
package com.telvinor.android.repositories.allowance

import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.service.IRequestParameters
import com.telvinor.android.repositories.user.User

data class AllowanceParameters(
    private val user: User,
    private val country: Country,
    val clientId: String?
) : IRequestParameters {

    val internalCountryCode: String
        get() = country.countryInternalCode

    val siteCode: String
        get() = country.sitecode.toString()

    val email: String
        get() = user.usernameOrEmail ?: ""

    /**
     * Logged-in users send their token and others send the client id.
     */
    val tokenOrClientId: String
        get() = if (user.isLoggedIn) user.token ?: "" else clientId ?: ""
}
