/*
 * Models one help-centre response step that carries its bad-item issue selection payload in data.
 */
package com.renvalio.helpcentre.api.model.api.consumerhelp

import com.renvalio.helpcentre.api.model.api.consumerhelp.step.ApiDataBadItemIssueSelection
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent id decodes as an empty string, but an absent data field makes decoding fail.
 */
@Serializable
@SerialName("BadItemIssueSelection")
internal data class ApiHelpStepBadItemIssueSelection(
    override val id: String? = "",
    val data: ApiDataBadItemIssueSelection,
) : ApiHelpStepResponse()
