/*
 * One serializable suggestion entry; postcode is the only field typed as nullable.
 */
package com.renvalio.location.api.model.api.jet

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiAddressSuggestion(
    val description: String,
    val id: String,
    val postcode: String?,
    val type: String,
    val next: String
)
