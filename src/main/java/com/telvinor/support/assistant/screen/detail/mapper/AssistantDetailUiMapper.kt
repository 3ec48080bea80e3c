/*
 * Turns a contact-reasons domain model into the detail screen's UI model, binding each action to
 * one of the caller's three callbacks. map picks the PRIMARY action (returning null when there is
 * none) and, if present, the SECONDARY one, then passes both through getAssistantActionUiModel,
 * which chooses the label and callback by action name. The primary action also supplies the body
 * text and the footer description. Phone availability decides whether the restaurant call gets a
 * callback or only a text label with the number.
 */
package com.telvinor.support.assistant.screen.detail.mapper

import com.telvinor.android.common.TextProvider
import com.telvinor.android.domain.support.assistant.model.AssistantActionNameDomainEnum
import com.telvinor.android.domain.support.assistant.model.AssistantActionTypeDomainEnum
import com.telvinor.android.domain.support.assistant.model.AssistantContactActionsDomainModel
import com.telvinor.android.domain.support.assistant.model.AssistantContactReasonsDomainModel
import com.telvinor.support.assistant.screen.detail.model.AssistantDetailUiModel
import javax.inject.Inject

class AssistantDetailUiMapper @Inject constructor() {

    fun map(
        model: AssistantContactReasonsDomainModel,
        isPhoneCallAvailable: Boolean,
        contactSupport: () -> Unit,
        callRestaurant: () -> Unit,
        openHelpCenter: () -> Unit
    ): AssistantDetailUiModel? {
        // With no PRIMARY action there is no body or main button, so the whole screen model is
        // null; if several actions are PRIMARY, find keeps the first.
        val primaryAction =
            model.actions.find { it.type == AssistantActionTypeDomainEnum.PRIMARY }
                ?: return null
        val footerDescription = primaryAction.footerDescription

        val primaryUiAction = getAssistantActionUiModel(
            primaryAction,
            isPhoneCallAvailable,
            contactSupport,
            callRestaurant,
            openHelpCenter
        )

        val secondaryAction =
            model.actions.find { it.type == AssistantActionTypeDomainEnum.SECONDARY }
                ?.let { action ->
                    getAssistantActionUiModel(
                        action,
                        isPhoneCallAvailable,
                        contactSupport,
                        callRestaurant,
                        openHelpCenter
                    )
                }

        // Takes the first action that has a number, whatever its type, so the number can come from
        // an action that is neither primary nor secondary.
        val restaurantNumber =
            model.actions.firstOrNull { it.restaurantPhoneNumber != null }?.restaurantPhoneNumber

        return AssistantDetailUiModel(
            title = model.title,
            body = primaryAction.description,
            primaryAction = primaryUiAction,
            secondaryAction = secondaryAction,
            footerUiModel = when {
                // An empty footer description drops the footer entirely; otherwise the link label
                // is lowercased, so "Contact us" becomes "contact us".
                footerDescription.isNotEmpty() -> AssistantDetailUiModel.FooterUiModel(
                    footerDescription,
                    AssistantDetailUiModel.Action(
                        label = TextProvider.get("takeaway", "sidebar", "contact_us").lowercase(),
                        action = contactSupport
                    )
                )
                else -> null
            },
            restaurantPhoneNumber = restaurantNumber
        )
    }

    private fun getAssistantActionUiModel(
        action: AssistantContactActionsDomainModel,
        isPhoneCallAvailable: Boolean,
        contactSupport: () -> Unit,
        callRestaurant: () -> Unit,
        openHelpCenter: () -> Unit
    ): AssistantDetailUiModel.Action {
        // Used as an expression, so every action name needs its own branch here.
        return when (action.name) {
            AssistantActionNameDomainEnum.CONTACT_US ->
                AssistantDetailUiModel.Action(
                    label = action.title,
                    action = contactSupport
                )
            // In the fallback text, the literal "$phoneNumber" token is replaced by the number
            // wrapped in <b> tags, so that label carries HTML markup.
            AssistantActionNameDomainEnum.CALL_THE_RESTAURANT -> {
                // Without phone call support the number is shown in the label instead of a callable action
                AssistantDetailUiModel.Action(
                    label = if (isPhoneCallAvailable) action.title else
                        TextProvider.get("assistant", "call_restaurant_fallback", "call_restaurant_and")
                            .replace(
                                "\$phoneNumber",
                                "<b>${action.restaurantPhoneNumber}</b>"
                            ),
                    action = if (!isPhoneCallAvailable) null else callRestaurant
                )
            }
            AssistantActionNameDomainEnum.VISIT_HELP_CENTER ->
                AssistantDetailUiModel.Action(
                    label = action.title,
                    action = openHelpCenter
                )
        }
    }
}
