package com.renvalio.helpcentre.api.model.api.consumerhelp

import com.renvalio.helpcentre.api.model.api.consumerhelp.step.ApiDataRequestCsat
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request CSAT data model. This is tied to the `RequestCsat` step type.
 */

@Serializable
@SerialName("RequestCsat")
data class ApiHelpStepRequestCsat(
    override val id: String? = "",
    val data: ApiDataRequestCsat
) : ApiHelpStepResponse()
