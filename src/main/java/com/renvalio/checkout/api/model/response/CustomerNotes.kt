/*
 * Serializable wrapper holding one required ServiceTypes value named serviceTypes.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

@Serializable
public data class CustomerNotes(
    val serviceTypes: ServiceTypes
)
