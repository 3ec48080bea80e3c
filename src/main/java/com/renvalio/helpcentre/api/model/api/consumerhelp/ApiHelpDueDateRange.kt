/*
 * Keeps start and end as raw strings; nothing here parses them as dates or checks their order.
 */
package com.renvalio.helpcentre.api.model.api.consumerhelp

import kotlinx.serialization.Serializable

@Serializable
data class ApiHelpDueDateRange(
    val start: String,
    val end: String
)
