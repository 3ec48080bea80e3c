/*
 * Consumer profile decoded from JSON; every field has a default, so any key may be absent.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsumerInfoResponse(
    @SerialName("id") val consumerId: String? = null,
    val name: String? = null,
    val email: String? = null,
    val contactNumber: String? = null,
    val timeZone: String? = null,
    val deliveryAddress: AddressInfoResponse = AddressInfoResponse(),
)
