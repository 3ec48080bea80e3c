/*
 * Fetches assistant content for an order: the domain parameters are mapped to the request body,
 * posted to the content service with the language code, and the response is mapped to the data
 * model. Every outcome is wrapped in an ApiResource, so callers get a result value instead of an
 * exception from this path.
 */
package com.telvinor.android.bff.assistant.datasource

import com.telvinor.android.bff.assistant.mapper.AssistantApiMapper
import com.telvinor.android.bff.assistant.mapper.AssistantDataParametersApiMapper
import com.telvinor.android.bff.assistant.service.AssistantContentService
import com.telvinor.android.bff.common.throwable.ApiMapperException
import com.telvinor.android.data.assistant.datasource.AssistantRemoteDataSource
import com.telvinor.android.data.assistant.datasource.parameters.AssistantDataParameters
import com.telvinor.android.data.assistant.model.AssistantDataModel
import com.telvinor.android.data.common.api.ApiResource

import javax.inject.Inject

import retrofit2.HttpException

class AssistantRemoteDataSourceImpl @Inject constructor(
    private val assistantContentService: AssistantContentService,
    private val assistantApiMapper: AssistantApiMapper,
    private val assistantDataParametersApiMapper: AssistantDataParametersApiMapper
) : AssistantRemoteDataSource {

    override suspend fun fetch(params: AssistantDataParameters): ApiResource<AssistantDataModel> =
        try {
            val parameters = assistantDataParametersApiMapper.mapToApi(params)

            val assistantContentModel =
                assistantContentService.post(params.languageIso, parameters)

            ApiResource.Success(assistantApiMapper.mapToData(assistantContentModel))
        } catch (t: Throwable) {
            // Mapper failures become MapperError. HTTP failures keep their status code and error
            // body, which is empty when the body is missing or cannot be read. Any other throwable
            // becomes NetworkError.
            when (t) {
                is ApiMapperException -> ApiResource.MapperError(t.message)
                is HttpException -> ApiResource.Error(t.code(), runCatching { t.response()?.errorBody()?.string() }.getOrNull().orEmpty(), t)
                else -> ApiResource.NetworkError()
            }
        }
}
