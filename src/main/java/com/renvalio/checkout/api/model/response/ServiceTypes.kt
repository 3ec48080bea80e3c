/*
 * Holds one set of note flags per service type and maps the JSON keys collection, delivery and
 * dineIn onto renamed properties; each key must be present because none has a default.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ServiceTypes(
    @SerialName("collection")
    val serviceTypeCollection: ServiceTypeValues,
    @SerialName("delivery")
    val serviceTypeDelivery: ServiceTypeValues,
    @SerialName("dineIn")
    val serviceTypeDineIn: ServiceTypeValues
)
