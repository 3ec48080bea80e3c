/*
 * Models a help step reporting that a late-order update was received, with its payload in data.
 */
package com.renvalio.helpcentre.api.model.api.consumerhelp

import com.renvalio.helpcentre.api.model.api.consumerhelp.step.ApiDataLateOrderUpdateReceived
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "LateOrderUpdateReceived" is the discriminator value that picks this subclass.
 */
@Serializable
@SerialName("LateOrderUpdateReceived")
data class ApiHelpStepLateOrderUpdateReceived(
   override val id: String? = "",
   val data: ApiDataLateOrderUpdateReceived
) : ApiHelpStepResponse()
