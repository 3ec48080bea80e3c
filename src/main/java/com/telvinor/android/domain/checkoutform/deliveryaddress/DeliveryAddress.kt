/*
 * Delivery address for the checkout form. Only the street name with house number and the city are
 * required; every other field, including the saved address id, defaults to null.
 */
package com.telvinor.android.domain.checkoutform.deliveryaddress

data class DeliveryAddress(
    val userAddressId: String? = null,
    val streetNameAndHouseNumber: StreetNameAndHouseNumber,
    val postcode: Postcode? = null,
    val city: City,
    val accessCode: String? = null,
    val apartmentName: String? = null,
    val door: String? = null,
    val entrance: String? = null,
    val flatNumber: String? = null,
    val floor: String? = null,
    val intercom: String? = null,
    val stock: String? = null,
    val companyName: String? = null
)
