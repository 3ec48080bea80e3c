/*
 * Maps one contact reason from the response to its data model. The name string becomes an enum,
 * the title comes from the reason's default title, and the actions mapper handles each action. The
 * reason's default description and footer description are handed to every action, so actions
 * without their own texts inherit them.
 */
package com.telvinor.android.bff.assistant.mapper

import com.telvinor.android.bff.assistant.model.AssistantContactReasonsApiModel
import com.telvinor.android.data.assistant.model.AssistantContactReasonNameDataEnum
import com.telvinor.android.data.assistant.model.AssistantContactReasonsDataModel

import javax.inject.Inject

class AssistantContactReasonsApiMapper @Inject constructor(
    private val assistantContactActionsApiMapper: AssistantContactActionsApiMapper
) {

    fun mapToData(
        model: AssistantContactReasonsApiModel
    ): AssistantContactReasonsDataModel =
        AssistantContactReasonsDataModel(
            name = model.name.getReasonName(),
            title = model.defaultTitle,
            actions = model.actions.map {
                // Defaults are passed with each action, and an empty actions list yields an empty
                // list without any call.
                assistantContactActionsApiMapper.mapToData(
                    it,
                    model.defaultDescription,
                    model.defaultFooterDescription
                )
            }
        )

    /**
     * Exact, case-sensitive match on the hyphenated names; any other value falls back to
     * IT_IS_SOMETHING_ELSE.
     */
    private fun String.getReasonName(): AssistantContactReasonNameDataEnum =
        when(this) {
            "WHERE-IS-MY-ORDER" -> AssistantContactReasonNameDataEnum.WHERE_IS_MY_ORDER
            "CAN-I-MODIFY-MY-ORDER-AFTER-I-HAVE-PLACED-IT" ->
                AssistantContactReasonNameDataEnum.CAN_I_MODIFY_MY_ORDER_AFTER_I_HAVE_PLACED_IT
            "I-RECEIVED-MY-ORDER-BUT-THERE-IS-A-PROBLEM" ->
                AssistantContactReasonNameDataEnum.I_RECEIVED_MY_ORDER_BUT_THERE_IS_A_PROBLEM
            "I-AM-NOT-HAPPY-WITH-THE-DELIVERY" ->
                AssistantContactReasonNameDataEnum.I_AM_NOT_HAPPY_WITH_THE_DELIVERY
            "I-RECEIVED-THE-WRONG-ORDER" ->
                AssistantContactReasonNameDataEnum.I_RECEIVED_THE_WRONG_ORDER
            "I-AM-NOT-HAPPY-WITH-THE-FOOD" ->
                AssistantContactReasonNameDataEnum.I_AM_NOT_HAPPY_WITH_THE_FOOD
            else -> AssistantContactReasonNameDataEnum.IT_IS_SOMETHING_ELSE
        }
}
