/*
 * Enum of three service types, each read and written as the exact string in its SerialName.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
enum class ServiceTypeResponse {
    @SerialName("Collection")
    COLLECTION,
    @SerialName("Delivery")
    DELIVERY,
    /**
     * On the wire this constant appears as "DineIn", not "DINE_IN".
     */
    @SerialName("DineIn")
    DINE_IN;
}
