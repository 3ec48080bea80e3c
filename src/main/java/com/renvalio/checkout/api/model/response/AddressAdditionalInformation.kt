/*
 * Serializable set of optional delivery details for an Address, such as entrance, floor, intercom
 * and access code, where each field may be null.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

@Serializable
data class AddressAdditionalInformation(
    val entrance: String?,
    val floor: String?,
    val door: String?,
    val companyName: String?,
    val intercom: String?,
    val apartmentName: String?,
    val flatNumber: String?,
    val accessCode: String?,
)
