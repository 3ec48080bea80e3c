/*
 * Fetches assistant content for a support request: domain parameters are copied into data-layer
 * parameters, the remote data source is called, and a successful response is mapped back to the
 * domain model. Every non-success result becomes null, so callers cannot tell a failed call from
 * missing content.
 */
package com.telvinor.android.data.assistant.repositories

import com.telvinor.android.data.assistant.datasource.AssistantRemoteDataSource
import com.telvinor.android.data.assistant.datasource.parameters.AssistantDataParameters
import com.telvinor.android.data.assistant.mapper.AssistantDataMapper
import com.telvinor.android.data.common.api.ApiResource
import com.telvinor.android.domain.support.assistant.model.AssistantDomainModel
import com.telvinor.android.domain.support.assistant.repositories.AssistantRepository
import com.telvinor.android.domain.support.assistant.repositories.parameters.AssistantDomainParameters

import javax.inject.Inject

class AssistantRepositoryImpl @Inject constructor(
    private val assistantRemoteDataSource: AssistantRemoteDataSource,
    private val assistantDataMapper: AssistantDataMapper
) : AssistantRepository {

    override suspend fun getAssistantContent(
        params: AssistantDomainParameters
    ): AssistantDomainModel? {
        // Copied field by field so the domain layer never sees data-source types; a new domain
        // parameter that is not added here is not sent with the request.
        val assistantParam = AssistantDataParameters(
            customerName = params.customerName,
            orderNumber = params.orderNumber,
            restaurantId = params.restaurantId,
            languageIso = params.languageIso
        )
        val response = assistantRemoteDataSource.fetch(assistantParam)
        return if (response is ApiResource.Success) {
            assistantDataMapper.mapToDomain(response.value)
        } else null
    }
}
