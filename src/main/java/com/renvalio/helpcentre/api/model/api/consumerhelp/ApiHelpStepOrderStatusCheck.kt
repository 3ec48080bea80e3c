/*
 * Models an order-status-check help step, an ApiHelpStepResponse variant holding its payload in
 * data.
 */
package com.renvalio.helpcentre.api.model.api.consumerhelp

import com.renvalio.helpcentre.api.model.api.consumerhelp.step.ApiDataOrderStatusCheck
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * id is nullable, so an explicit null is accepted, and when absent it defaults to empty.
 */
@Serializable
@SerialName("OrderStatusCheck")
data class ApiHelpStepOrderStatusCheck(
    override val id: String? = "",
    val data: ApiDataOrderStatusCheck
) : ApiHelpStepResponse()
