/*
 * Holds the detail screen's display data; an Action whose callback is null has no click handler,
 * which the mapper sets when phone calls are unavailable.
 */
package com.telvinor.support.assistant.screen.detail.model

data class AssistantDetailUiModel(
    val title: String,
    val body: String,
    val primaryAction: Action,
    val secondaryAction: Action?,
    val footerUiModel: FooterUiModel?,
    val restaurantPhoneNumber: String? = null
) {
    data class Action(val label: String, val action: (() -> Unit)?)

    data class FooterUiModel(
        val description: String,
        val footerAction: Action
    )
}
