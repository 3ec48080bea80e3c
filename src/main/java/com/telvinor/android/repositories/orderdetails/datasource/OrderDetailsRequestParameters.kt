package com.telvinor.android.repositories.orderdetails.datasource

import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.user.User

/** A placed order to read, for the signed-in [user] or else the device's [clientId]. */
data class OrderDetailsRequestParameters(
    val user: User?,
    val orderId: String,
    val clientId: String?,
    val country: Country
)
