/*
 * Holds an optional name and flag; missing fields decode as null and false.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class ScanToCollectResponse(
    val name: String? = null,
    val isCapable: Boolean = false
)
