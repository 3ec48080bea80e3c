/*
 * Serializable communication preference response; subscribedChannels falls back to an empty list
 * when absent.
 */
package com.renvalio.user.preferences.api.model

import kotlinx.serialization.Serializable

@Serializable
data class CommunicationPreferenceResponse(
    val isDefault: Boolean,
    val subscribedChannels: List<String> = emptyList()
)
