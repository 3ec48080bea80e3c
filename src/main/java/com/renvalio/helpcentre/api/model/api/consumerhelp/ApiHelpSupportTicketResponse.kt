package com.renvalio.helpcentre.api.model.api.consumerhelp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data object containing the returned data upon submitting a ticket.
 */
@Serializable
internal data class ApiHelpSupportTicketResponse (
    @SerialName("LocalisedTitle") val title: String?,
    @SerialName("LocalisedBody") val body: String?
) {
    /**
     * The string form is only the localised body, and a null body gives an empty string.
     */
    override fun toString() = body ?: ""
}
