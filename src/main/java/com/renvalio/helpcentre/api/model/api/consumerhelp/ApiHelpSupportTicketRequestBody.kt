package com.renvalio.helpcentre.api.model.api.consumerhelp

import kotlinx.serialization.Serializable

/**
 * Data object containing the required data to raise the help ticket.
 */
@Serializable
data class ApiHelpSupportTicketRequestBody (
    val orderNumber: String? = null,
    val name: String,
    val emailAddress: String,
    val phoneNumber: String,
    val details: String,
    val subject: String,
    val reason: String
)
