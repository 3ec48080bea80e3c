package com.renvalio.helpcentre.api.model.api.consumerhelp

import com.renvalio.helpcentre.api.model.api.consumerhelp.step.ApiDataTextAndActions
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Text and actions data model. This is tied to the `TextAndActions` step type.
 */

@Serializable
@SerialName("TextAndActions")
data class ApiHelpStepTextAndActions(
    override val id: String? = "",
    val data: ApiDataTextAndActions
) : ApiHelpStepResponse()
