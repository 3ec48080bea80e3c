package com.renvalio.payments.paymentswebview.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appconfig.CountryCode
import com.renvalio.checkout.api.service.PaymentService
import com.renvalio.utilities.livedata.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import resources.R

/**
 * Follows an online payment on the provider's page: each URL the page (or the browser's redirect back)
 * loads is read for the payment's outcome, and a payment the customer gives up is cancelled at the
 * payment service.
 */
@HiltViewModel
class InitiateOnlinePaymentWebViewModel @Inject constructor(
    private val paymentService: PaymentService,
    private val countryCode: CountryCode,
) : ViewModel() {

    private val _loadedUrlState = MutableStateFlow<SingleLiveEvent<out ViewModelEvent>>(SingleLiveEvent(ViewModelEvent.Initial))
    val loadedUrlState: StateFlow<SingleLiveEvent<out ViewModelEvent>> = _loadedUrlState.asStateFlow()

    private val _cancelPaymentLiveData = MutableLiveData<SingleLiveEvent<ViewState>>()
    val cancelPaymentLiveData: LiveData<SingleLiveEvent<ViewState>> = _cancelPaymentLiveData

    /**
     * Reads a URL about to load. [confirmation] is the payment status the redirect carries and [orderId]
     * the order it placed. Answers true when the URL ends the payment (the page must not load it).
     */
    fun handleUrlLoading(url: String?, scheme: String?, host: String?, path: String?, confirmation: String?, orderId: String?): Boolean {
        val event = when {
            url.isNullOrEmpty() || scheme.isNullOrEmpty() -> ViewModelEvent.MalformedUrl
            confirmation != null -> when {
                confirmation.equals(CONFIRMATION_SUCCESS, ignoreCase = true) && !orderId.isNullOrEmpty() -> ViewModelEvent.Success(orderId)
                confirmation.equals(CONFIRMATION_CANCELLED, ignoreCase = true) -> ViewModelEvent.Cancelled
                else -> ViewModelEvent.InvalidUrl
            }
            scheme == "http" || scheme == "https" -> return false
            else -> ViewModelEvent.InvalidUrl
        }
        _loadedUrlState.value = SingleLiveEvent(event)
        return true
    }

    /** A URI without a hierarchy (mailto:, intent:...) cannot carry the payment on. */
    fun handleOpaqueUri(url: String) {
        _loadedUrlState.value = SingleLiveEvent(ViewModelEvent.InvalidUrl)
    }

    fun cancelPayment(paymentId: String) {
        if (paymentId.isEmpty()) {
            _cancelPaymentLiveData.value = SingleLiveEvent(ViewState.Idle)
            return
        }
        _cancelPaymentLiveData.value = SingleLiveEvent(ViewState.Loading)
        viewModelScope.launch {
            val cancelled = runCatching { paymentService.cancelPayment(countryCode.name.lowercase(), paymentId).isSuccessful }.getOrDefault(false)
            _cancelPaymentLiveData.value = SingleLiveEvent(
                if (cancelled) ViewState.Ready else ViewState.ErrorMessage(R.string.checkout_payment_cancel_error),
            )
        }
    }

    private companion object {
        const val CONFIRMATION_SUCCESS = "success"
        const val CONFIRMATION_CANCELLED = "cancelled"
    }
}
