/*
 * Drives the assistant overview screen. setArguments stores an order number and restaurant id,
 * then init shows a loading state, fetches assistant content for that pair and publishes the
 * mapped ui model. The mapper is handed three private callbacks, so taps on the rendered items
 * come back here and post either a detail-screen item or an action (help center link or contact
 * email) on the event streams. All loading runs in viewModelScope, so it is cancelled when the
 * view model is cleared.
 */
package com.telvinor.support.assistant.screen.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telvinor.android.core.helpcenter.GetHelpCenterUrl
import com.telvinor.android.domain.country.usecase.GetCountry
import com.telvinor.android.domain.support.assistant.model.AssistantContactReasonsDomainModel
import com.telvinor.android.usecase.GetAssistantContent
import com.telvinor.android.util.SingleLiveEvent
import com.telvinor.android.util.successValue
import com.telvinor.support.assistant.mapper.AssistantActionUiMapper
import com.telvinor.support.assistant.model.AssistantActionUiModel
import com.telvinor.support.assistant.screen.overview.mapper.AssistantOverviewUiMapper
import com.telvinor.support.assistant.screen.overview.model.AssistantOverviewUiModel

import javax.inject.Inject

import kotlinx.coroutines.launch

internal class AssistantOverviewViewModel @Inject constructor(
    private val getAssistantContent: GetAssistantContent,
    private val getHelpCenterUrl: GetHelpCenterUrl,
    private val getCountry: GetCountry,
    private val uiMapper: AssistantOverviewUiMapper,
    private val actionMapper: AssistantActionUiMapper
) : ViewModel() {

    /**
     * lateinit, so setArguments must run before init or openEmail; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var orderNumber: String
    private lateinit var restaurantId: String

    val uiModel: LiveData<AssistantOverviewUiModel> = MutableLiveData()
    val close: LiveData<Unit> = SingleLiveEvent()
    val navigateToDetailScreen: LiveData<AssistantContactReasonsDomainModel?> = SingleLiveEvent()
    val actionUiModel: LiveData<AssistantActionUiModel> = SingleLiveEvent()

    fun setArguments(orderNumber: String, restaurantId: String) {
        this.orderNumber = orderNumber
        this.restaurantId = restaurantId
    }

    fun init() {
        // Set synchronously with value, which LiveData only allows on the main thread, so the
        // loading state shows before the coroutine's later postValue replaces it.
        uiModel.mutable().value = AssistantOverviewUiModel.Loading
        viewModelScope.launch {
            getAssistantContent
                .execute(GetAssistantContent.Parameters(orderNumber, restaurantId))
                .successValue()
                .let {
                    // The function references let the mapped ui model call back into this view
                    // model's private handlers.
                    uiModel.mutable().postValue(
                        uiMapper.map(
                            data = it,
                            openDetailScreen = ::openDetailScreen,
                            openHelpCenter = ::openHelpCenter,
                            openEmail = ::openEmail
                        )
                    )
                }
        }
    }

    fun close() {
        close.mutable().postValue(Unit)
    }

    /**
     * Posts the item for the screen to navigate on; the field's type is nullable so that
     * clearNavigationData can reset it.
     */
    private fun openDetailScreen(item: AssistantContactReasonsDomainModel) {
        navigateToDetailScreen.mutable().postValue(item)
    }

    fun clearNavigationData() {
        // Null marks the navigation as handled, so observers can tell it apart from a pending
        // item.
        navigateToDetailScreen.mutable().postValue(null)
    }

    private fun openHelpCenter() {
        viewModelScope.launch {
            // Posts an action only when successValue yields a url; otherwise nothing is emitted.
            getHelpCenterUrl
                .execute()
                .successValue()
                ?.let { url ->
                    actionUiModel.mutable().postValue(
                        actionMapper.mapHelpCenterUiModel(url)
                    )
                }
        }
    }

    private fun openEmail() {
        viewModelScope.launch {
            // A null country emits no action. The order number comes from setArguments as the
            // email's order reference.
            getCountry
                .execute()
                ?.let { country ->
                    actionUiModel.mutable().postValue(
                        actionMapper.mapContactUsUiModel(
                            orderReference = orderNumber,
                            customerSupportEmailAddress = country.customerSupportEmailAddress
                        )
                    )
                }
        }
    }
}

// Exposed LiveData are backed by mutable instances; this gives internal write access.
internal fun <T> LiveData<T>.mutable(): MutableLiveData<T> = this as MutableLiveData<T>
