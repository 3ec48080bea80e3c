/*
 * Backs the assistant detail screen: init maps a contact-reasons domain model into a detail UI
 * model whose buttons call back into the private action methods. Each action builds an
 * AssistantActionUiModel through actionMapper and posts it to actionUiModel. previous posts a
 * navigate-up event and clears the detail model. setArguments should run before init and before
 * any contact-support tap, because both read the stored values.
 */
package com.telvinor.support.assistant.screen.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvinor.android.core.helpcenter.GetHelpCenterUrl
import com.telvinor.android.domain.country.usecase.GetCountry
import com.telvinor.android.domain.support.assistant.model.AssistantContactReasonsDomainModel
import com.telvinor.android.util.SingleLiveEvent
import com.telvinor.android.util.successValue
import com.telvinor.support.assistant.mapper.AssistantActionUiMapper
import com.telvinor.support.assistant.model.AssistantActionUiModel
import com.telvinor.support.assistant.screen.detail.mapper.AssistantDetailUiMapper
import com.telvinor.support.assistant.screen.detail.model.AssistantDetailUiModel
import com.telvinor.support.assistant.screen.overview.mutable
import javax.inject.Inject
import kotlinx.coroutines.launch

class AssistantDetailViewModel @Inject constructor(
    private val getCountry: GetCountry,
    private val getHelpCenterUrl: GetHelpCenterUrl,
    private val actionMapper: AssistantActionUiMapper,
    private val uiMapper: AssistantDetailUiMapper
) : ViewModel() {

    /**
     * lateinit, so a contact-support tap before setArguments throws
     * UninitializedPropertyAccessException when contactSupport reads it.
     */
    private lateinit var orderNumber: String
    val uiModel: LiveData<AssistantDetailUiModel?> = MutableLiveData()
    val actionUiModel: LiveData<AssistantActionUiModel> = SingleLiveEvent()
    val navigateUp: LiveData<Unit> = SingleLiveEvent()

    /**
     * Stays true if setArguments is never called; init reads it once, at mapping time, so later
     * changes do not reach the current model.
     */
    private var isPhoneCallAvailable: Boolean = true

    fun setArguments(orderNumber: String, isPhoneCallAvailable: Boolean) {
        this.orderNumber = orderNumber
        this.isPhoneCallAvailable = isPhoneCallAvailable
    }

    fun init(domainModel: AssistantContactReasonsDomainModel) {
        viewModelScope.launch {
            uiModel.mutable().postValue(
                uiMapper.map(
                    domainModel,
                    isPhoneCallAvailable,
                    contactSupport = { contactSupport() },
                    callRestaurant = { callRestaurant() },
                    openHelpCenter = { openHelpCenter() }
                )
            )
        }
    }

    fun previous() {
        navigateUp.mutable().postValue(Unit)
        // With the model cleared, a later callRestaurant finds no phone number and posts nothing.
        uiModel.mutable().postValue(null)
    }

    private fun contactSupport() {
        viewModelScope.launch {

            // A null country posts no event and no error.
            getCountry.execute()?.let { country ->
                val uiModel = actionMapper
                    .mapContactUsUiModel(
                        orderReference = orderNumber,
                        customerSupportEmailAddress = country.customerSupportEmailAddress
                    )

                actionUiModel.mutable().postValue(uiModel)
            }
        }
    }

    private fun openHelpCenter() {
        viewModelScope.launch {
            val result = getHelpCenterUrl.execute()

            // Only a success result emits an action; any other result is dropped without a
            // message.
            result.successValue()?.let {

                val uiModel = actionMapper.mapHelpCenterUiModel(it)

                actionUiModel.mutable().postValue(uiModel)
            }
        }
    }

    private fun callRestaurant() {
        // Reads the current value directly, so no call action is emitted before init's posted
        // model has arrived, after previous clears it, or when there is no phone number.
        uiModel.value?.restaurantPhoneNumber?.let { phoneNumber ->
            val uiModel = actionMapper.mapPhoneCallUiModel(phoneNumber)

            actionUiModel.mutable().postValue(uiModel)
        }
    }
}
