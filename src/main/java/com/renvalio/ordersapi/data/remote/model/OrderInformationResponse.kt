/*
 * Describes an order's details as kotlinx.serialization decodes them; fields missing from the
 * payload fall back to their defaults, so the service type becomes delivery and the optional
 * dine-in and delivery fields become null.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class OrderInformationResponse(
    val createdAt: String = "",
    val canReorder: Boolean = false,
    val isAsap: Boolean = false,
    val isForDelivery: Boolean = false,
    val notes: NotesResponse = NotesResponse(),
    val serviceType: ServiceTypeResponse = ServiceTypeResponse.DELIVERY,
    val dineInInformation: DineInInformationResponse? = null,
    val deliveryModel: String? = null,
    val deliveryCode: String? = null
)
