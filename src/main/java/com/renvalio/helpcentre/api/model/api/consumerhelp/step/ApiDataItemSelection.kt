/*
 * Holds the decoded content of a help step that lists items to choose from, next to the same
 * header, body, action, close-button and event fields as the input-and-actions step.
 */
package com.renvalio.helpcentre.api.model.api.consumerhelp.step

import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiExperimentV2
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHeaderIcon
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpAction
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpEvent
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpItem
import kotlinx.serialization.Serializable

/**
 * Unlike the input-and-actions step, this class is public, and items is a non-null list: a missing
 * key fails decoding, while an empty array gives an empty selection.
 */
@Serializable
data class ApiDataItemSelection(
    val headerIcon: ApiHeaderIcon?,
    val header: String,
    val title: String,
    val body: List<String>,
    val actions: List<ApiHelpAction>,
    val closeButton: ApiHelpAction?,
    val event: ApiHelpEvent?,
    val experimentEvents: List<ApiExperimentV2>,
    val items: List<ApiHelpItem>,
)
