/*
 * Serializable restaurant, kitchen and courier notes, each nullable and null when missing from
 * decoded input.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class NotesResponse(
    val restaurant: String? = null,
    val kitchen: String? = null,
    val courier: String? = null,
)
