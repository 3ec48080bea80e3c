/*
 * Serializable driver tracking flag that defaults to false when the key is absent.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class DriverTrackingResponse(
    val isCapable: Boolean = false
)
