/*
 * Maps one contact action from the response. It turns the name and type strings into enums and
 * fills blank texts from the defaults of the reason that owns the action.
 */
package com.telvinor.android.bff.assistant.mapper

import com.telvinor.android.bff.assistant.model.AssistantContactActionsApiModel
import com.telvinor.android.data.assistant.model.AssistantActionNameDataEnum
import com.telvinor.android.data.assistant.model.AssistantActionTypeDataEnum
import com.telvinor.android.data.assistant.model.AssistantContactActionsDataModel

import javax.inject.Inject

class AssistantContactActionsApiMapper @Inject constructor() {

    fun mapToData(
        model: AssistantContactActionsApiModel,
        defaultDescription: String?,
        defaultFooterDescription: String?
    ): AssistantContactActionsDataModel =
        AssistantContactActionsDataModel(
            title = model.title,
            name = model.name.getActionName(),
            type = model.type.getActionType(),
            description = if (model.description.isNullOrEmpty()) {
                // A null or empty action description falls back to the reason default, then to an
                // empty string; for example, "" with default "Call us" gives "Call us".
                defaultDescription ?: ""
            } else {
                model.description
            },
            footerDescription = if (model.footerDescription.isNullOrEmpty()) {
                defaultFooterDescription ?: ""
            } else {
                model.footerDescription
            },
            restaurantPhoneNumber = model.restaurantPhoneNumber
        )

    /**
     * Matches exactly and case-sensitively; any unlisted name, such as "contact-us", maps to
     * VISIT_HELP_CENTER.
     */
    private fun String.getActionName(): AssistantActionNameDataEnum =
        when (this) {
            "CONTACT-US" -> AssistantActionNameDataEnum.CONTACT_US
            "CALL-THE-RESTAURANT" -> AssistantActionNameDataEnum.CALL_THE_RESTAURANT
            else -> AssistantActionNameDataEnum.VISIT_HELP_CENTER
        }

    /**
     * Only the exact string "Secondary" yields SECONDARY; every other value, including
     * "SECONDARY", is PRIMARY.
     */
    private fun String.getActionType(): AssistantActionTypeDataEnum =
        when (this) {
            "Secondary" -> AssistantActionTypeDataEnum.SECONDARY
            else -> AssistantActionTypeDataEnum.PRIMARY
        }
}
