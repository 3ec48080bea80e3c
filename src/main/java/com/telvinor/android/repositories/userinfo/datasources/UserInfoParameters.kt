/*
 * Request parameters for fetching user info: an email address, a token and a country.
 */
package com.telvinor.android.repositories.userinfo.datasources

import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.service.IRequestParameters

data class UserInfoParameters(
    val emailAddress: String,
    val token: String,
    val country: Country
) : IRequestParameters {
    /**
     * Puts into the string only whether the token is non-empty, never the token itself.
     */
    override fun getParameters() = "UserAddressParameters(" +
            "$emailAddress, ${token.isNotEmpty()}, " +
            "${country.isoCode} ${country.sitecode})"
}
