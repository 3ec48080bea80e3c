package com.telvinor.android.requests.parameters

import com.telvinor.android.repositories.config.country.Country

/**
 * The account to import this device's guest orders (known by its client id) into.
 */
class ImportOrderRequestParameter : RequestParameter {
    var userName: String? = null
    var credentials: String? = null
    var clientId: String? = null
    var country: Country? = null

    val parameters: String
        get() = "ImportOrderRequestParameter($userName, $clientId, ${country?.countryInternalCode})"
}
