package com.telvinor.support.assistant.screen.overview.model

/**
 * What the assistant overview shows: a loading state, the contact reasons, or an error that still
 * offers the help centre and e-mail.
 */
sealed class AssistantOverviewUiModel {
    object Loading : AssistantOverviewUiModel()

    data class Success(
        val headerTitle: String,
        val subtitle: String,
        val items: List<Item>,
    ) : AssistantOverviewUiModel() {
        data class Item(val title: String, val onClick: () -> Unit)
    }

    data class Error(
        val openHelpCenter: () -> Unit,
        val openEmail: () -> Unit,
    ) : AssistantOverviewUiModel()
}
