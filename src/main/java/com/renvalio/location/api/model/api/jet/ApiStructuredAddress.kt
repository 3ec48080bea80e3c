/*
 * Holds a postal address as optional string parts, any of which may be null, in a form
 * kotlinx.serialization can encode and decode.
 */
package com.renvalio.location.api.model.api.jet

import kotlinx.serialization.Serializable

@Serializable
data class ApiStructuredAddress(
    val premise: String?,
    val streetNumberOrBuilding: String?,
    val streetNumber: String?,
    val street: String?,
    val line1: String?,
    val locality: String?,
    val city: String?,
    val postcode: String?,
    val adminAreaLevel1: String?,
    val country: String?,
)
