/*
 * Serializable model of a help step that shows selectable items, together with its header, body
 * text, actions, optional close button, event and experiment events.
 */
package com.renvalio.helpcentre.api.model.api.consumerhelp.step

import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiExperimentV2
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHeaderIcon
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpAction
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpEvent
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The additionalContext property uses the JSON key additionalContextControl. When that key is
 * missing it decodes to an empty map, and an explicit JSON null leaves it null.
 */
@Serializable
data class ApiDataItemSelectionWithSubItems(
    val headerIcon: ApiHeaderIcon?,
    val header: String,
    val title: String,
    val body: List<String>,
    val actions: List<ApiHelpAction>,
    val closeButton: ApiHelpAction?,
    val event: ApiHelpEvent?,
    val experimentEvents: List<ApiExperimentV2>,
    val items: List<ApiHelpItem>,
    @SerialName("additionalContextControl") val additionalContext: Map<String, String>? = emptyMap()
)
