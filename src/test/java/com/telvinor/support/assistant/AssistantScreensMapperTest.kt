/*
 * Connects the two assistant mappers without a view model. The overview mapper turns the domain
 * model into rows, and a row click hands its reason to the first callback. The detail mapper turns
 * that reason into a screen whose primary action runs the first callback given to it. The test
 * checks which domain action becomes the primary button and which the secondary, independent of
 * list order.
 */
package com.telvinor.support.assistant

import com.telvinor.android.domain.support.assistant.model.AssistantActionNameDomainEnum.CALL_THE_RESTAURANT
import com.telvinor.android.domain.support.assistant.model.AssistantActionNameDomainEnum.CONTACT_US
import com.telvinor.android.domain.support.assistant.model.AssistantActionTypeDomainEnum.PRIMARY
import com.telvinor.android.domain.support.assistant.model.AssistantActionTypeDomainEnum.SECONDARY
import com.telvinor.android.domain.support.assistant.model.AssistantContactActionsDomainModel
import com.telvinor.android.domain.support.assistant.model.AssistantContactReasonNameDomainEnum.WHERE_IS_MY_ORDER
import com.telvinor.android.domain.support.assistant.model.AssistantContactReasonsDomainModel
import com.telvinor.android.domain.support.assistant.model.AssistantDomainModel
import com.telvinor.support.assistant.screen.detail.mapper.AssistantDetailUiMapper
import com.telvinor.support.assistant.screen.overview.mapper.AssistantOverviewUiMapper
import com.telvinor.support.assistant.screen.overview.model.AssistantOverviewUiModel
import org.junit.Assert.assertEquals
import org.junit.Test

class AssistantScreensMapperTest {
    /**
     * Call is listed first but is SECONDARY, and Mail us is PRIMARY, so the mapper has to pick by
     * type rather than position. Only Call has a phone number.
     */
    private val reason = AssistantContactReasonsDomainModel(
        WHERE_IS_MY_ORDER, "Where is my order?", listOf(
            AssistantContactActionsDomainModel("Call", CALL_THE_RESTAURANT, SECONDARY, "", "", "0201234567"),
            AssistantContactActionsDomainModel("Mail us", CONTACT_US, PRIMARY, "We answer within a day", "", null),
        )
    )

    @Test
    fun `a reason row opens its detail screen, whose primary action contacts support`() {
        val opened = mutableListOf<AssistantContactReasonsDomainModel>()
        // Of the three lambdas after the model, only the first, the reason click, is observed
        // here.
        val overview = AssistantOverviewUiMapper().map(AssistantDomainModel("Hi", "How can we help?", listOf(reason)), { opened += it }, {}, {})
            as AssistantOverviewUiModel.Success
        overview.items.single().onClick()
        assertEquals(listOf(reason), opened)

        var contacted = 0
        // map returns a nullable model, hence the !!.
        val detail = AssistantDetailUiMapper().map(opened.single(), true, { contacted++ }, {}, {})!!
        detail.primaryAction.action!!()
        // The restaurant phone number comes from the call action's last field, not from the
        // primary action.
        assertEquals(listOf("Mail us", "Call", "0201234567"), listOf(detail.primaryAction.label, detail.secondaryAction!!.label, detail.restaurantPhoneNumber))
        // Invoking the primary action once calls the contact callback exactly once.
        assertEquals(1, contacted)
    }

}
