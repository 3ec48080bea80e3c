package com.telvinor.android.repositories.loyaltypoints.model

import com.telvinor.android.common.enums.Language
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.service.IRequestParameters

/** Who asks for loyalty points: a signed-in user's e-mail ([customerId]) and token, in a country and language. */
data class LoyaltyPointsRequestParameters(
    val customerId: String?,
    val token: String?,
    val country: Country,
    val language: Language
) : IRequestParameters
