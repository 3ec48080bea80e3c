package com.telvinor.android.requests.parameters

import com.telvinor.android.repositories.config.country.Country

/**
 * Reads ("get") or removes ("delete") the saved details of a payment method, for an account or,
 * when not logged in, for this device's client id.
 */
class RecurringPaymentRequestParameter : RequestParameter {
    var action: String? = null
    var paymentMethod: Int = 0
    var isLoggedIn: Boolean = false
    var userName: String? = null
    var credentials: String? = null
    var clientId: String? = null
    var country: Country? = null
    var language: String? = null

    val parameters: String
        get() = "RecurringPaymentRequestParameter($action, $paymentMethod, $isLoggedIn, ${country?.countryInternalCode})"
}
