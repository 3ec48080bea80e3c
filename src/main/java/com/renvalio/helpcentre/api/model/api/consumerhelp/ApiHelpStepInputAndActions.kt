/*
 * Models one help-centre response step that carries its input and actions payload in data.
 */
package com.renvalio.helpcentre.api.model.api.consumerhelp

import com.renvalio.helpcentre.api.model.api.consumerhelp.step.ApiDataInputAndActions
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Renaming the serial name would stop payloads tagged InputAndActions from matching this class.
 */
@Serializable
@SerialName("InputAndActions")
internal data class ApiHelpStepInputAndActions(
    override val id: String? = "",
    val data: ApiDataInputAndActions,
) : ApiHelpStepResponse()
