/*
 * The screen sends ScreenOpenedIntent to start one polling coroutine and BackPressedIntent to stop
 * it, and every outcome lands in one StateFlow that the screen observes. Polling asks the order
 * service for the order's status up to ten times, three seconds apart. A 404 or a network error
 * counts as the order not being placed yet. Any other HTTP error fails at once.
 */
package com.renvalio.payments.nativepolling.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appconfig.CountryCode
import com.renvalio.ordersapi.data.remote.service.OrderOrchestratorService
import com.renvalio.payments.nativepolling.domain.model.PaymentNativePollingIntent
import com.renvalio.payments.nativepolling.domain.model.PaymentNativePollingIntent.PaymentStatusUiState
import com.renvalio.payments.nativepolling.domain.model.PaymentPollingDispatcherData
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import paymentstatus.PaymentStatus
import retrofit2.HttpException

/**
 * Polls the order service for the order the online payment places: PENDING while the order is not
 * there yet, SUCCESS once it is, FAILED when it never comes within the polling time or the
 * redirect named no order, CANCELLED when the customer leaves.
 */
@HiltViewModel(assistedFactory = PaymentsNativePollingViewModel.ViewModelFactory::class)
class PaymentsNativePollingViewModel @AssistedInject constructor(
    @Assisted private val paymentPollingDispatcherData: PaymentPollingDispatcherData,
    private val orderOrchestratorService: OrderOrchestratorService,
    private val countryCode: CountryCode,
) : ViewModel() {

    @AssistedFactory
    interface ViewModelFactory {
        fun create(paymentPollingDispatcherData: PaymentPollingDispatcherData): PaymentsNativePollingViewModel
    }

    private val _paymentStatusState = MutableStateFlow<PaymentStatusUiState?>(null)
    val paymentStatusState: StateFlow<PaymentStatusUiState?> = _paymentStatusState.asStateFlow()

    private var polling: Job? = null

    fun handleIntent(intent: PaymentNativePollingIntent) {
        when (intent) {
            // The null check keeps a second ScreenOpenedIntent from starting another loop; polling
            // is never reset to null, so it runs at most once per view model.
            PaymentNativePollingIntent.ScreenOpenedIntent -> if (polling == null) polling = viewModelScope.launch { poll() }
            PaymentNativePollingIntent.BackPressedIntent -> {
                // Cancelling first stops the loop at its next suspension, so it cannot publish
                // after CANCELLED.
                polling?.cancel()
                publish(PaymentStatus.CANCELLED)
            }
        }
    }

    private suspend fun poll() {
        val orderId = paymentPollingDispatcherData.orderId
        // Because publish returns Unit, this line publishes and leaves poll in one step.
        if (orderId.isNullOrEmpty()) return publish(PaymentStatus.FAILED)
        repeat(MAX_ATTEMPTS) { attempt ->
            val found = try {
                orderOrchestratorService.getOrderStatus(countryCode.name.lowercase(), orderId)
                true
            } catch (e: HttpException) {
                // A 404 means the order is not there yet; any other HTTP status ends polling as
                // FAILED.
                if (e.code() != 404) return publish(PaymentStatus.FAILED)
                false
            } catch (e: java.io.IOException) {
                false
            }
            if (found) return publish(PaymentStatus.SUCCESS, orderId)
            publish(PaymentStatus.PENDING)
            // There is no wait after the last attempt: ten attempts give nine delays, about 27
            // seconds in all, before FAILED.
            if (attempt < MAX_ATTEMPTS - 1) delay(INTERVAL_MILLIS)
        }
        publish(PaymentStatus.FAILED)
    }

    private fun publish(status: PaymentStatus, orderId: String? = null) {
        _paymentStatusState.value = PaymentStatusUiState(status, orderId)
    }

    private companion object {
        const val MAX_ATTEMPTS = 10
        const val INTERVAL_MILLIS = 3_000L
    }
}
