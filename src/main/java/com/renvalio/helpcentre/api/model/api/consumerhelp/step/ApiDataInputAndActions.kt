/*
 * Holds the decoded content of a help step that shows a header, body lines, action buttons and,
 * when present, form inputs, with kotlinx.serialization generating its serializer from these
 * properties.
 */
package com.renvalio.helpcentre.api.model.api.consumerhelp.step

import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiExperimentV2
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHeaderIcon
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpAction
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpEvent
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpFormInput
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding needs every key to be present; inputs is the only list
 * that may be null.
 */
@Serializable
internal data class ApiDataInputAndActions(
    val headerIcon: ApiHeaderIcon?,
    val header: String,
    val title: String,
    val body: List<String>,
    val actions: List<ApiHelpAction>,
    val closeButton: ApiHelpAction?,
    val event: ApiHelpEvent?,
    val experimentEvents: List<ApiExperimentV2>,
    val inputs: List<ApiHelpFormInput>?,
)
