package com.telvinor.android.repositories.addresses.model

/**
 * A postal address with its coordinates when known.
 */
data class Address(
    val street: String = "",
    val houseNumber: String = "",
    val city: String = "",
    val postcode: String = "",
    val latitude: Double? = null,
    val longitude: Double? = null
) : java.io.Serializable
