package com.telvinor.android.repositories.orderdetails.datasource

import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.user.User

/** The order asked for, by the signed-in user or else by this installation's client id. */
data class OrderDetailsRequestParameters(
    val user: User,
    val orderId: String,
    val clientId: String,
    val country: Country
)
