/*
 * Converts a data-layer contact reason into its domain form. The reason name goes through a
 * when-mapping, the title is copied, and each action is handed in list order to the injected
 * AssistantContactActionsDataMapper, so the domain actions keep the data order.
 * AssistantDataMapper calls this once for each reason, which makes it the middle step of a
 * three-level tree conversion. An empty actions list gives an empty domain list.
 */
package com.telvinor.android.data.assistant.mapper

import com.telvinor.android.data.assistant.model.AssistantContactReasonNameDataEnum
import com.telvinor.android.data.assistant.model.AssistantContactReasonsDataModel
import com.telvinor.android.domain.support.assistant.model.AssistantContactReasonNameDomainEnum
import com.telvinor.android.domain.support.assistant.model.AssistantContactReasonsDomainModel

import javax.inject.Inject

class AssistantContactReasonsDataMapper @Inject constructor(private val assistantContactActionsDataMapper: AssistantContactActionsDataMapper) {
    /**
     * Any exception thrown while mapping an action propagates out of this method, so no partial
     * reason is returned.
     */
    fun mapToDomain(model: AssistantContactReasonsDataModel): AssistantContactReasonsDomainModel =
        AssistantContactReasonsDomainModel(
            name = getReasonName(model.name),
            title = model.title,
            actions = model.actions.map { assistantContactActionsDataMapper.mapToDomain(it) },
        )

    /**
     * Six reasons map one to one; the else covers IT_IS_SOMETHING_ELSE, the only value left today,
     * and would also take any reason added to the data enum later.
     */
    private fun getReasonName(data: AssistantContactReasonNameDataEnum): AssistantContactReasonNameDomainEnum =
        when (data) {
            AssistantContactReasonNameDataEnum.WHERE_IS_MY_ORDER -> AssistantContactReasonNameDomainEnum.WHERE_IS_MY_ORDER
            AssistantContactReasonNameDataEnum.CAN_I_MODIFY_MY_ORDER_AFTER_I_HAVE_PLACED_IT -> {
                AssistantContactReasonNameDomainEnum.CAN_I_MODIFY_MY_ORDER_AFTER_I_HAVE_PLACED_IT
            }
            AssistantContactReasonNameDataEnum.I_RECEIVED_MY_ORDER_BUT_THERE_IS_A_PROBLEM -> {
                AssistantContactReasonNameDomainEnum.I_RECEIVED_MY_ORDER_BUT_THERE_IS_A_PROBLEM
            }
            AssistantContactReasonNameDataEnum.I_RECEIVED_THE_WRONG_ORDER -> AssistantContactReasonNameDomainEnum.I_RECEIVED_THE_WRONG_ORDER
            AssistantContactReasonNameDataEnum.I_AM_NOT_HAPPY_WITH_THE_FOOD -> AssistantContactReasonNameDomainEnum.I_AM_NOT_HAPPY_WITH_THE_FOOD
            AssistantContactReasonNameDataEnum.I_AM_NOT_HAPPY_WITH_THE_DELIVERY -> AssistantContactReasonNameDomainEnum.I_AM_NOT_HAPPY_WITH_THE_DELIVERY
            else -> AssistantContactReasonNameDomainEnum.IT_IS_SOMETHING_ELSE
        }
}
