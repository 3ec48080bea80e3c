package com.telvinor.support.assistant.screen.overview.mapper

import com.telvinor.android.domain.support.assistant.model.AssistantContactReasonsDomainModel
import com.telvinor.android.domain.support.assistant.model.AssistantDomainModel
import com.telvinor.support.assistant.screen.overview.model.AssistantOverviewUiModel
import javax.inject.Inject

class AssistantOverviewUiMapper @Inject constructor() {

    /**
     * One row per contact reason, in the given order; a row opens that reason's detail screen.
     * Without content the help centre and e-mail remain as ways out.
     */
    fun map(
        data: AssistantDomainModel?,
        openDetailScreen: (AssistantContactReasonsDomainModel) -> Unit,
        openHelpCenter: () -> Unit,
        openEmail: () -> Unit
    ): AssistantOverviewUiModel =
        if (data == null) {
            AssistantOverviewUiModel.Error(openHelpCenter, openEmail)
        } else {
            AssistantOverviewUiModel.Success(
                headerTitle = data.title,
                subtitle = data.description,
                items = data.contactReasons.map { reason ->
                    AssistantOverviewUiModel.Success.Item(reason.title) { openDetailScreen(reason) }
                }
            )
        }
}
