/*
 * Describes one serializable help step, with a header, title, body paragraphs, actions, events,
 * old and new due dates or ranges, an optional message and a footer banner; it has no behaviour of
 * its own.
 */
package com.renvalio.helpcentre.api.model.api.consumerhelp.step

import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiExperimentV2
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHeaderIcon
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpAction
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpBanner
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpDueDateRange
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpEvent
import kotlinx.serialization.Serializable

/**
 * Under default kotlinx.serialization settings, every key must be present in the input, because no
 * property has a default; nullable properties accept an explicit null.
 */
@Serializable
data class ApiDataLateOrderUpdateReceived(
    val headerIcon: ApiHeaderIcon?,
    val header: String,
    val title: String,
    val body: List<String>,
    val actions: List<ApiHelpAction>,
    val closeButton: ApiHelpAction?,
    val event: ApiHelpEvent?,
    val experimentEvents: List<ApiExperimentV2>,
    val dueDate: String?,
    val newDueDate: String?,
    val dueDateRange: ApiHelpDueDateRange?,
    val newDueDateRange: ApiHelpDueDateRange?,
    val message: String?,
    val messageHeader: String?,
    val footerBanner: ApiHelpBanner?,
)
