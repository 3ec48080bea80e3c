/*
 * Holds the payment picker's state in a StateFlow and changes it in reply to the picker's events.
 * Loading asks the payment service for a checkout's options and maps them into display lists of
 * available types and saved cards. Deleting removes a saved card at the service and then from the
 * saved list. Every call updates the state with `update`, so a finished call changes only its own
 * fields and keeps what other calls set.
 */
package viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appconfig.CountryCode
import com.renvalio.checkout.api.model.response.PaymentOptionPartnersResponse
import com.renvalio.checkout.api.service.PaymentService
import com.renvalio.payments.paymentproviders.model.DisplayPaymentMethod
import com.renvalio.payments.paymentproviders.model.DisplaySavedPaymentMethod
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The picker's state: the payment types the checkout can be paid with, the customer's saved cards,
 * whether a saved card was removed, and whether the last call failed.
 */
data class PaymentProvidersUiState(
    val isLoading: Boolean = true,
    val paymentMethods: List<DisplayPaymentMethod> = emptyList(),
    val savedPaymentMethods: List<DisplaySavedPaymentMethod> = emptyList(),
    val isDeleted: Boolean = false,
    val isError: Boolean = false,
)

/**
 * Loads the payment options of a checkout from the payment service and removes saved cards there.
 */
@HiltViewModel
class PaymentProvidersViewModel @Inject constructor(
    private val paymentService: PaymentService,
    private val countryCode: CountryCode,
) : ViewModel() {

    /**
     * Tenant sent on every call is the country code's name in lower case; a name of NL gives nl.
     */
    private val tenant get() = countryCode.name.lowercase()

    private val _state = MutableStateFlow(PaymentProvidersUiState())
    val state: StateFlow<PaymentProvidersUiState> = _state.asStateFlow()

    fun dispatchUiEvent(event: PaymentProvidersViewModelEvents) {
        when (event) {
            is PaymentProvidersViewModelEvents.PaymentOptionsRequested -> load(event)
            is PaymentProvidersViewModelEvents.SelectionLoadedEvent -> load(
                PaymentProvidersViewModelEvents.PaymentOptionsRequested(
                    PARTNER_ID, event.displayPaymentSelection.serviceUsagePolicy ?: SERVICE_TYPE_DELIVERY, "",
                ),
            )
            is PaymentProvidersViewModelEvents.SavedPaymentMethodDeleted -> delete(event.paymentType, event.choiceId)
        }
    }

    private fun load(event: PaymentProvidersViewModelEvents.PaymentOptionsRequested) {
        // Clears an earlier error but keeps the old lists until the new ones arrive.
        _state.update { it.copy(isLoading = true, isError = false) }
        viewModelScope.launch {
            // Any failure of the call gives null, which sets isError and leaves the previous lists
            // in place.
            val options = runCatching {
                paymentService.getPaymentOptionPartners(tenant, event.partnerId, event.serviceType, event.checkoutId, ACCEPT_LANGUAGE)
            }.getOrNull()
            _state.update {
                if (options == null) it.copy(isLoading = false, isError = true) else it.copy(
                    isLoading = false,
                    paymentMethods = options.paymentMethods(),
                    savedPaymentMethods = options.savedPaymentMethods(),
                )
            }
        }
    }

    /**
     * Each available type becomes one entry. A missing display name falls back to the payment
     * type, and a null online flag counts as offline.
     */
    private fun PaymentOptionPartnersResponse.paymentMethods() = availablePaymentTypes.map { type ->
        DisplayPaymentMethod(
            displayName = type.displayName ?: type.paymentType,
            paymentType = type.paymentType,
            paymentOptionIconUrl = type.iconUrl.orEmpty(),
            subTitle = "",
            choiceId = "",
            isOnlinePayment = type.isOnlinePayment == true,
            source = SOURCE_AVAILABLE,
        )
    }

    /**
     * Produces one entry per saved card, across every saved payment type; a null list gives none.
     * The subtitle is the card's last four digits, or empty.
     */
    private fun PaymentOptionPartnersResponse.savedPaymentMethods() = savedPaymentTypes.orEmpty().flatMap { saved ->
        saved.cards.map { card ->
            DisplaySavedPaymentMethod(
                displayName = card.cardType,
                paymentType = saved.paymentType,
                paymentOptionIconUrl = "",
                subTitle = card.last4Digits.orEmpty(),
                choiceId = card.id,
                isOnlinePayment = true,
                source = SOURCE_SAVED,
            )
        }
    }

    /**
     * Does not set isLoading. Only an HTTP success counts as deleted; a thrown call counts as
     * failed.
     */
    private fun delete(paymentType: String, choiceId: String) {
        viewModelScope.launch {
            val deleted = runCatching { paymentService.deleteSavedPaymentMethod(tenant, paymentType, choiceId).isSuccessful }
                .getOrDefault(false)
            _state.update { state ->
                if (!deleted) state.copy(isError = true) else state.copy(
                    savedPaymentMethods = state.savedPaymentMethods.filterNot { it.paymentType == paymentType && it.choiceId == choiceId },
                    isDeleted = true,
                    isError = false,
                )
            }
        }
    }

    private companion object {
        const val ACCEPT_LANGUAGE = "en-GB"
        const val PARTNER_ID = "renvalio"
        const val SERVICE_TYPE_DELIVERY = "delivery"
        const val SOURCE_AVAILABLE = "available"
        const val SOURCE_SAVED = "saved"
    }
}
