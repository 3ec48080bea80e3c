/*
 * Serializable wrapper that carries a list of StampCardStatus entries under the key restaurants.
 */
package com.privomex.stampcards.api.network

import kotlinx.serialization.Serializable

@Serializable
data class AllStampCardData(
    val restaurants: List<StampCardStatus>
)
