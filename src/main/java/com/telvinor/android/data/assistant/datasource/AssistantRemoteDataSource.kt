/*
 * Declares the suspending remote fetch that turns order and customer parameters into an assistant
 * model wrapped in ApiResource.
 */
package com.telvinor.android.data.assistant.datasource

import com.telvinor.android.data.assistant.datasource.parameters.AssistantDataParameters
import com.telvinor.android.data.assistant.model.AssistantDataModel
import com.telvinor.android.data.common.api.ApiResource

interface AssistantRemoteDataSource {
    suspend fun fetch(params: AssistantDataParameters): ApiResource<AssistantDataModel>
}
