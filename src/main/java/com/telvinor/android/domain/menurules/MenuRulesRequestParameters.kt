package com.telvinor.android.domain.menurules

/**
 * Which restaurant's menu rules to fetch, in which country.
 */
data class MenuRulesRequestParameters(
    val countryIsoCode: String,
    val restaurantId: String
)
