package com.telvinor.android.repositories.userinfo.models

/**
 * An address saved to the signed-in user's account; [countryCode] is the ISO code of its country.
 */
data class UserAddress(
    val addressId: String,
    val street: String,
    val houseNumber: String,
    val postcode: String,
    val city: String,
    val countryCode: String,
    val latitude: Double? = null,
    val longitude: Double? = null
)
