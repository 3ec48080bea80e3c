/*
 * Models an item-selection help step, with its payload held in data.
 */
package com.renvalio.helpcentre.api.model.api.consumerhelp

import com.renvalio.helpcentre.api.model.api.consumerhelp.step.ApiDataItemSelection
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "ItemSelection" is the discriminator value that selects this subclass when an
 * ApiHelpStepResponse is decoded polymorphically.
 */
@Serializable
@SerialName("ItemSelection")
data class ApiHelpStepItemSelection(
   override val id: String? = "",
   val data: ApiDataItemSelection
) : ApiHelpStepResponse()
