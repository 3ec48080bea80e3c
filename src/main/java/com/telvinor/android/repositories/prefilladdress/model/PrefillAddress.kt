/*
 * Optional address values, each null by default, so any subset can be given.
 */
package com.telvinor.android.repositories.prefilladdress.model

data class PrefillAddress(
    val userAddressId: String? = null,
    val streetNameAndHouseNumber: String? = null,
    val postcode: String? = null,
    val city: String? = null
)
