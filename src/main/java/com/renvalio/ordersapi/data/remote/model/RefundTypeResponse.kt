/*
 * Refund kinds; SERVICE_CHARGE is named serviceCharge in JSON, while UNKNOWN keeps its own name.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
enum class RefundTypeResponse {
    @SerialName("serviceCharge")
    SERVICE_CHARGE,
    UNKNOWN,
}
