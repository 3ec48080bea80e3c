package com.telvinor.android.requests.parameters

import com.telvinor.android.deprecateddata.DeprecatedOrder
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.user.User

/**
 * The past order to fetch the details of (by its id), for the logged-in account or else for the
 * guest's e-mail address and client id.
 */
class HistoryDetailsRequestParameter : RequestParameter {
    var country: Country? = null
    var order: DeprecatedOrder? = null
    var userAccount: User? = null
    var email: String? = null
    var clientId: String? = null

    val parameters: String
        get() = "HistoryDetailsRequestParameter(${order?.id}, ${country?.countryInternalCode}, $clientId)"
}
