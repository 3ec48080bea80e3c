/*
 * Models one help-centre response step that carries its compensation summary selection payload in
 * data.
 */
package com.renvalio.helpcentre.api.model.api.consumerhelp

import com.renvalio.helpcentre.api.model.api.consumerhelp.step.ApiDataCompensationSummarySelection
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The id may also arrive as an explicit null, so callers must handle both null and empty.
 */
@Serializable
@SerialName("CompensationSummarySelection")
internal data class ApiHelpStepCompensationSummarySelection(
    override val id: String? = "",
    val data: ApiDataCompensationSummarySelection,
) : ApiHelpStepResponse()
