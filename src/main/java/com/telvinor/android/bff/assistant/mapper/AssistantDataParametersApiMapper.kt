/*
 * Builds the request body from the domain parameters, sending orderNumber under orderId. The
 * language code is left out of the body and passed to the service separately.
 */
package com.telvinor.android.bff.assistant.mapper

import com.telvinor.android.bff.assistant.datasource.parameters.AssistantApiParameters
import com.telvinor.android.data.assistant.datasource.parameters.AssistantDataParameters

import javax.inject.Inject

class AssistantDataParametersApiMapper @Inject constructor() {

    fun mapToApi(params: AssistantDataParameters): AssistantApiParameters =
        AssistantApiParameters(
            customerName = params.customerName,
            orderId = params.orderNumber,
            restaurantId = params.restaurantId
        )
}
