/*
 * Entry point of the mapper chain: copies the title and description of the fetched assistant model
 * and maps each contact reason, in order, through AssistantContactReasonsDataMapper, which in turn
 * maps every action.
 */
package com.telvinor.android.data.assistant.mapper

import com.telvinor.android.data.assistant.model.AssistantDataModel
import com.telvinor.android.domain.support.assistant.model.AssistantDomainModel

import javax.inject.Inject

class AssistantDataMapper @Inject constructor(private val assistantContactReasonsDataMapper: AssistantContactReasonsDataMapper) {
    fun mapToDomain(model: AssistantDataModel): AssistantDomainModel =
        AssistantDomainModel(
            title = model.title,
            description = model.description,
            contactReasons = model.contactReasons.map { assistantContactReasonsDataMapper.mapToDomain(it) },
        )
}
