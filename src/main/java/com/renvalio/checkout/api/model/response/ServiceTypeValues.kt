/*
 * Flags which notes a service type accepts; any flag missing from decoded input becomes false.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

@Serializable
data class ServiceTypeValues(
    val orderNoteAccepted: Boolean = false,
    val kitchenNoteAccepted: Boolean = false,
    val courierNoteAccepted: Boolean = false
)
