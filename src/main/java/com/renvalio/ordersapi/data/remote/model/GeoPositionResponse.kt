/*
 * Deserializable latitude and longitude pair; both fields are required and have no defaults.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class GeoPositionResponse(val latitude : Double,
                               val longitude : Double)
