/*
 * Holds one help step as decoded from the API: header icon, header, title, body paragraphs,
 * actions, an optional close button, a tracking event, experiment events and an optional footer
 * banner.
 */
package com.renvalio.helpcentre.api.model.api.consumerhelp.step

import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiExperimentV2
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHeaderIcon
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpAction
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpBanner
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpEvent
import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default Json settings every key must appear; nullable ones
 * may be null, and lists may be empty but not missing.
 */
@Serializable
data class ApiDataRequestCsat(
    val headerIcon: ApiHeaderIcon?,
    val header: String,
    val title: String,
    val body: List<String>,
    val actions: List<ApiHelpAction>,
    val closeButton: ApiHelpAction?,
    val event: ApiHelpEvent?,
    val experimentEvents: List<ApiExperimentV2>,
    val footerBanner: ApiHelpBanner?,
)
