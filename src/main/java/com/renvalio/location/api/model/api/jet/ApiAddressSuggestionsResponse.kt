/*
 * Suggestions payload carrying a session string alongside the list of suggestions.
 */
package com.renvalio.location.api.model.api.jet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ApiAddressSuggestionsResponse(
    @SerialName("data")
    val addresses: List<ApiAddressSuggestion>,
    val session: String
)
