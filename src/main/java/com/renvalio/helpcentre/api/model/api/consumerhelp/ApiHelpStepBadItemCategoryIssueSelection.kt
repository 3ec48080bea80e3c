/*
 * Serializable help step holding bad-item issue selection data; its SerialName identifies this
 * ApiHelpStepResponse subtype when serialized polymorphically.
 */
package com.renvalio.helpcentre.api.model.api.consumerhelp

import com.renvalio.helpcentre.api.model.api.consumerhelp.step.ApiDataBadItemIssueSelection
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("BadItemCategoryIssueSelection")
data class ApiHelpStepBadItemCategoryIssueSelection(
    override val id: String? = "",
    val data: ApiDataBadItemIssueSelection,
) : ApiHelpStepResponse()
