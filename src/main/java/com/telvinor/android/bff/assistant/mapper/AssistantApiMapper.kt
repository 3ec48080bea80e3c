/*
 * Converts the service response into the assistant data model and hands each contact reason to the
 * reasons mapper.
 */
package com.telvinor.android.bff.assistant.mapper

import com.telvinor.android.bff.assistant.model.AssistantApiModel
import com.telvinor.android.bff.common.throwable.ApiMapperException
import com.telvinor.android.data.assistant.model.AssistantDataModel

import javax.inject.Inject

class AssistantApiMapper @Inject constructor(
    private val assistantContactReasonsApiMapper: AssistantContactReasonsApiMapper
) {

    fun mapToData(model: AssistantApiModel): AssistantDataModel =
        try {
            AssistantDataModel(
                title = model.welcomeContent.title,
                description = model.welcomeContent.description,
                contactReasons = model.contactReasons.map {
                    assistantContactReasonsApiMapper.mapToData(it)
                }
            )
        } catch (e: Exception) {
            // Any exception from reading the response, or from the nested reason and action
            // mappers, is rethrown as ApiMapperException, which the data source reports as
            // MapperError.
            throw ApiMapperException()
        }
}
