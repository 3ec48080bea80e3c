/*
 * Holds the decoded content of a help step for picking a bad-item issue: header, title, body
 * lines, categorised issue actions, optional single actions, a close button, an event and
 * experiment events, all read through kotlinx.serialization.
 */
package com.renvalio.helpcentre.api.model.api.consumerhelp.step

import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiExperimentV2
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHeaderIcon
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpAction
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpEvent
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpIssueCategory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Property names serve as JSON keys, so renaming one breaks decoding, except issueCategory, which
 * is read from "categorisedHelpActions".
 */
@Serializable
data class ApiDataBadItemIssueSelection(
    val headerIcon: ApiHeaderIcon?,
    val header: String,
    val title: String,
    val body: List<String>,
    @SerialName("categorisedHelpActions")
    val issueCategory: List<ApiHelpIssueCategory>,
    val leaveReviewAction: ApiHelpAction?,
    val callRestaurantAction: ApiHelpAction?,
    val foodSafetyAction: ApiHelpAction?,
    val actions: List<ApiHelpAction>,
    val closeButton: ApiHelpAction?,
    val event: ApiHelpEvent?,
    val experimentEvents: List<ApiExperimentV2>
)
