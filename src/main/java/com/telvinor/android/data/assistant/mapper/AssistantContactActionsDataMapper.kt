/*
 * Converts one data-layer contact action into its domain counterpart, copying the title,
 * descriptions and nullable restaurant phone number unchanged and translating the name and type
 * enums through two private when-mappings. The mapper holds no state, and
 * AssistantContactReasonsDataMapper calls it once for each action of a reason.
 */
package com.telvinor.android.data.assistant.mapper

import com.telvinor.android.data.assistant.model.AssistantActionNameDataEnum
import com.telvinor.android.data.assistant.model.AssistantActionTypeDataEnum
import com.telvinor.android.data.assistant.model.AssistantContactActionsDataModel
import com.telvinor.android.domain.support.assistant.model.AssistantActionNameDomainEnum
import com.telvinor.android.domain.support.assistant.model.AssistantActionTypeDomainEnum
import com.telvinor.android.domain.support.assistant.model.AssistantContactActionsDomainModel

import javax.inject.Inject

class AssistantContactActionsDataMapper @Inject constructor() {
    fun mapToDomain(model: AssistantContactActionsDataModel): AssistantContactActionsDomainModel =
        AssistantContactActionsDomainModel(
            title = model.title,
            name = getActionName(model.name),
            type = getActionType(model.type),
            description = model.description,
            footerDescription = model.footerDescription,
            restaurantPhoneNumber = model.restaurantPhoneNumber,
        )

    /**
     * Every data name except CONTACT_US and CALL_THE_RESTAURANT lands on VISIT_HELP_CENTER, which
     * is the only value the else catches today; a name added later to the data enum would also map
     * there without a compile error.
     */
    private fun getActionName(data: AssistantActionNameDataEnum): AssistantActionNameDomainEnum =
        when (data) {
            AssistantActionNameDataEnum.CONTACT_US -> AssistantActionNameDomainEnum.CONTACT_US
            AssistantActionNameDataEnum.CALL_THE_RESTAURANT -> AssistantActionNameDomainEnum.CALL_THE_RESTAURANT
            else -> AssistantActionNameDomainEnum.VISIT_HELP_CENTER
        }

    /**
     * Only SECONDARY maps to SECONDARY; every other data type value becomes PRIMARY.
     */
    private fun getActionType(data: AssistantActionTypeDataEnum): AssistantActionTypeDomainEnum =
        when (data) {
            AssistantActionTypeDataEnum.SECONDARY -> AssistantActionTypeDomainEnum.SECONDARY
            else -> AssistantActionTypeDomainEnum.PRIMARY
        }
}
