/*
 * Models one help-centre response step that carries its compensation method selection payload in
 * data.
 */
package com.renvalio.helpcentre.api.model.api.consumerhelp

import com.renvalio.helpcentre.api.model.api.consumerhelp.step.ApiDataCompensationMethodSelection
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is the discriminator value that picks this subclass when an ApiHelpStepResponse
 * is decoded polymorphically.
 */
@Serializable
@SerialName("CompensationMethodSelection")
internal data class ApiHelpStepCompensationMethodSelection(
    override val id: String? = "",
    val data: ApiDataCompensationMethodSelection,
) : ApiHelpStepResponse()
