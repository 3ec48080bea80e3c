/*
 * Holds, as a serializable data class, the content of an order status check help step: header
 * icon, header, title, body lines, actions, close button, event, experiment events and due date
 * fields.
 */
package com.renvalio.helpcentre.api.model.api.consumerhelp.step

import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiExperimentV2
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHeaderIcon
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpAction
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpDueDateRange
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpEvent
import kotlinx.serialization.Serializable

/**
 * Only dueDateHeader has a default, so input may omit it and it decodes to an empty list; under
 * the default Json configuration every other property must be present, though nullable ones accept
 * null.
 */
@Serializable
data class ApiDataOrderStatusCheck(
    val headerIcon: ApiHeaderIcon?,
    val header: String,
    val title: String,
    val body: List<String>,
    val actions: List<ApiHelpAction>,
    val closeButton: ApiHelpAction?,
    val event: ApiHelpEvent?,
    val experimentEvents: List<ApiExperimentV2>,
    val dueDateHeader: List<String>? = listOf(),
    val dueDate: String?,
    val dueDateRange: ApiHelpDueDateRange?
)
