/*
 * Builds the contact-support screen state, using Zendesk data when both lookups succeed and an
 * email-only model otherwise. Callers set orderReference and referralScreen, then call
 * startCustomerSupport. It posts Loading, fetches credentials and then personal details, and posts
 * Success with the mapped model. Any failure logs a message and goes through fallbackToEmail,
 * which posts a Success model with null Zendesk inputs and records an EMAIL support-link analytics
 * event.
 */
package com.telvinor.support

import androidx.lifecycle.LiveData
import com.telvinor.android.analytics.AnalyticsClickedSupportLink
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetPersonalDetails
import com.telvinor.android.core.support.usecase.GetZendeskCredentials
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.uimodel.UiState
import com.telvinor.android.util.Result
import com.telvinor.android.util.SingleLiveEvent
import com.telvinor.android.util.successValue
import com.telvinor.support.mapper.CustomerSupportUiMapper
import com.telvinor.support.model.CustomerSupportUiModel
import kotlinx.coroutines.launch
import javax.inject.Inject

class ContactSupportViewModel @Inject constructor(
    configRepository: ConfigRepository,
    dispatchers: CoroutineContextProvider,
    private val getZendeskCredentials: GetZendeskCredentials,
    private val getPersonalDetails: GetPersonalDetails,
    private val customerSupportUiMapper: CustomerSupportUiMapper,
) : BaseViewModel(configRepository, dispatchers) {

    /** INPUT **/
    var orderReference: String? = null

    /**
     * Must be assigned before any tracking call. fallbackToEmail tracks on every failure, so
     * reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var referralScreen: AnalyticsClickedSupportLink.ReferralScreen

    /** OUTPUT **/
    val customerSupportUiModel: LiveData<UiState<CustomerSupportUiModel>> = SingleLiveEvent()

    fun startCustomerSupport() {
        launch {
            customerSupportUiModel.mutable().postValue(UiState.Loading())

            when (val credentialsResponse = getZendeskCredentials.execute()) {
                is Result.Success -> {
                    // Runs only after credentials succeed, so a credentials error never triggers
                    // this lookup.
                    when (val personalDetailsResponse = getPersonalDetails.execute()) {
                        is Result.Success -> {
                            val uiModel = customerSupportUiMapper.mapToUiModel(
                                orderReference = orderReference,
                                zendeskCredentials = credentialsResponse.successValue(),
                                zendeskPersonalDetails = personalDetailsResponse.successValue(),
                                country = country
                            )
                            customerSupportUiModel.mutable().postValue(UiState.Success(uiModel))
                        }
                        is Result.Error -> {
                            // A null message is replaced with fixed text, so the log and the
                            // analytics error value are never null on this path.
                            val errorMessage = personalDetailsResponse.message
                                ?: "Unknown error fetching personal details"
                            TakeawayLog.log(errorMessage)
                            fallbackToEmail(errorMessage)
                        }
                    }
                }
                is Result.Error -> {
                    val errorMessage = credentialsResponse.message
                        ?: "Unknown error fetching zendesk credentials"
                    TakeawayLog.log(errorMessage)
                    fallbackToEmail(errorMessage)
                }
            }
        }
    }

    /**
     * Public so the UI can also switch to email directly; called with no argument, the tracked
     * error value is null.
     */
    fun fallbackToEmail(errorMessage: String? = null) {
        val uiModel = customerSupportUiMapper.mapToUiModel(
            orderReference = orderReference,
            zendeskCredentials = null,
            zendeskPersonalDetails = null,
            country = country,
        )
        // Posted as Success rather than an error, so the screen still gets a usable model with
        // both Zendesk fields null.
        customerSupportUiModel.mutable().postValue(UiState.Success(uiModel))
        trackHasClickedCustomerSupportLink(AnalyticsClickedSupportLink.SupportType.EMAIL, errorMessage)
    }

    fun trackHasClickedCustomerSupportLink(
        supportType: AnalyticsClickedSupportLink.SupportType,
        error: String? = null
    ) {
        // A null orderReference is sent as an empty order id, so the event always has a non-null
        // value.
        trackingManager.trackHasClickedCustomerSupportLink(
            analyticsEventTitle = analyticsTitleManager.hasClickedCustomerSupportLinkAtTippingInfo,
            orderId = orderReference.orEmpty(),
            referralScreen = referralScreen,
            supportType = supportType,
            errorValue = error
        )
    }
}
