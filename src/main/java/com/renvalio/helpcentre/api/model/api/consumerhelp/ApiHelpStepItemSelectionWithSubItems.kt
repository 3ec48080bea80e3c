/*
 * Models a help step for choosing items that have sub-items, one ApiHelpStepResponse variant.
 */
package com.renvalio.helpcentre.api.model.api.consumerhelp

import com.renvalio.helpcentre.api.model.api.consumerhelp.step.ApiDataItemSelectionWithSubItems
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing id decodes as empty, while a missing data makes decoding fail.
 */
@Serializable
@SerialName("ItemSelectionWithSubItems")
data class ApiHelpStepItemSelectionWithSubItems(
   override val id: String? = "",
   val data: ApiDataItemSelectionWithSubItems
) : ApiHelpStepResponse()
