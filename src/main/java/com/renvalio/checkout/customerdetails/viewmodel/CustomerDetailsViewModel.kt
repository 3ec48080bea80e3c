/*
 * Drives the checkout screen against the checkout service. UI events become JSON Patch "replace"
 * operations or other service calls, and every call runs under one mutex, so answers are applied
 * in the order the events came. Each checkout answer replaces the checkout in state and folds its
 * issues into the form details. Those details are also written to SavedStateHandle under "details"
 * and restored from there on creation. Paying reads the body or the error body and ends in one of
 * three ways: it navigates to the confirmation, opens the provider's page (remembering the payment
 * id for later polling), or records error codes. Navigation goes out through navigationState.
 */
package com.renvalio.checkout.customerdetails.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appconfig.AppInfo
import appconfig.CountryCode
import com.renvalio.checkout.api.model.request.CheckoutUpdateRequestBody
import com.renvalio.checkout.api.model.request.PayCheckoutRequest
import com.renvalio.checkout.api.model.response.Address
import com.renvalio.checkout.api.model.response.CheckoutLocation
import com.renvalio.checkout.api.model.response.CheckoutResponse
import com.renvalio.checkout.api.model.response.FulfilmentTime
import com.renvalio.checkout.api.model.response.PayCheckoutResponse
import com.renvalio.checkout.api.service.CustomerDetailsService
import com.renvalio.checkout.customerdetails.model.DisplayCustomerDetails
import com.renvalio.checkout.customerdetails.model.DisplayFulfilmentTime
import com.renvalio.checkout.customerdetails.model.DisplayIssue
import com.renvalio.checkout.customerdetails.model.NewDisplayFulfilmentDateTime
import com.renvalio.checkout.customerdetails.model.NewDisplayFulfilmentTime
import com.renvalio.checkout.customerdetails.view.events.CustomerDetailsChanged
import com.renvalio.checkout.customerdetails.view.events.DeliveryAddressChanged
import com.renvalio.checkout.customerdetails.view.events.DetailsEdited
import com.renvalio.checkout.customerdetails.view.events.FulfilmentTimeSelected
import com.renvalio.checkout.customerdetails.view.events.OnlinePaymentCompleted
import com.renvalio.checkout.customerdetails.view.events.PayPalInitialised
import com.renvalio.checkout.customerdetails.view.events.PaymentMethodClicked
import com.renvalio.checkout.customerdetails.view.events.PaymentMethodSelected
import com.renvalio.checkout.customerdetails.view.events.PaymentSuccess
import com.renvalio.checkout.customerdetails.view.events.PaymentCancelled
import com.renvalio.checkout.customerdetails.view.events.PaymentError
import com.renvalio.checkout.customerdetails.view.events.PlaceOrderClicked
import com.renvalio.checkout.customerdetails.view.events.ScreenLoaded
import com.renvalio.checkout.customerdetails.view.events.UiEvent
import com.renvalio.navigation.destinations.checkout.CheckoutDispatcherData
import com.renvalio.payments.paymentproviders.model.DisplayPaymentSelection
import com.renvalio.utilities.livedata.SingleLiveEvent
import com.renvalio.utilities.text.TextResource
import dagger.assisted.Assisted
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement
import oy.NavigationEvent
import resources.R
import retrofit2.Response
import servicetype.UiEvent as ServiceType

/**
 * The checkout screen's state: the checkout as the service last answered, the form as typed with what
 * still keeps it from being placed and the payment method chosen ([details], kept over the process's
 * death), the last fault of a call or payment, and the order once it is placed.
 */
data class CustomerDetailsUiState(
    val isLoading: Boolean = true,
    val checkout: CheckoutResponse? = null,
    val errorCodes: List<String> = emptyList(),
    val isPlacingOrder: Boolean = false,
    val placedOrder: NavigationEvent.OrderConfirmation? = null,
    val details: DisplayCustomerDetails = DisplayCustomerDetails(),
) {
    /** The payment type chosen in the form (cash until another is picked), and its name as the picker showed it. */
    val paymentType: String get() = details.displayPaymentSelection.providerId ?: "cash"
    val paymentName: String? get() = details.displayPaymentSelection.displayName
}

/**
 * Fills in and pays the checkout of the basket in [dispatcherData] through the checkout service:
 * each edit is sent as a JSON patch and the service's answer (with its issues) becomes the state;
 * paying either places the order or hands on to the provider's payment page.
 */
@HiltViewModel(assistedFactory = CustomerDetailsViewModel.Factory::class)
class CustomerDetailsViewModel @AssistedInject constructor(
    @Assisted private val dispatcherData: CheckoutDispatcherData,
    private val customerDetailsService: CustomerDetailsService,
    private val countryCode: CountryCode,
    private val appInfo: AppInfo,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Lets Hilt build this view model with the dispatcherData passed at creation, alongside the
     * injected dependencies.
     */
    @AssistedFactory
    interface Factory {
        fun create(dispatcherData: CheckoutDispatcherData): CustomerDetailsViewModel
    }

    /**
     * ignoreUnknownKeys lets an error body with fields the PayCheckoutResponse model lacks still
     * decode. Encoding the patch values is unaffected by it.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * The lower-cased name of countryCode, so an entry named GB is sent as "gb".
     */
    private val tenant get() = countryCode.name.lowercase()
    /**
     * The checkout is addressed by the basket's id.
     */
    private val checkoutId get() = dispatcherData.basketId

    // The calls run one after another, so each answer is applied in the order the edits were made.
    private val calls = Mutex()

    // The online payment whose page is open; once it comes back, the payment is polled.
    private var onlinePaymentId: String? = null

    /**
     * A form kept in saved state is restored at once. Otherwise a default form stands until the
     * first checkout answer fills it.
     */
    private val _state = MutableStateFlow(CustomerDetailsUiState(details = savedStateHandle[DETAILS] ?: DisplayCustomerDetails()))
    val state: StateFlow<CustomerDetailsUiState> = _state.asStateFlow()

    /**
     * Starts with a None event so the flow always holds a value; each navigation replaces it with
     * a new wrapper.
     */
    private val _navigationState = MutableStateFlow(SingleLiveEvent<NavigationEvent>(NavigationEvent.None))
    val navigationState: StateFlow<SingleLiveEvent<NavigationEvent>> = _navigationState.asStateFlow()

    fun sendUiEvent(event: UiEvent) {
        when (event) {
            ScreenLoaded -> {
                // This call is launched before the times load, and it is the first to take the
                // lock, so apply has set the form before loadFulfilmentTimes copies it.
                call { customerDetailsService.getCheckout(tenant, checkoutId, CONTENT_TYPE_JSON, appInfo.versionName, "false", OS_VERSION) }
                // After the checkout (the lock is taken in turn): the form is filled before its times are added.
                viewModelScope.launch { calls.withLock { loadFulfilmentTimes() } }
            }
            is FulfilmentTimeSelected -> {
                // The form keeps only the window's start, so an asap time with no from leaves
                // fulfilmentTime null. The patch still sends the whole time.
                setDetails(_state.value.details.copy(fulfilmentTime = event.time.from))
                update("/fulfilment/time" to json.encodeToJsonElement(FulfilmentTime(event.time.asap, event.time.from, event.time.to)))
            }
            is CustomerDetailsChanged -> update(
                "/customer/firstName" to JsonPrimitive(event.firstName),
                "/customer/lastName" to JsonPrimitive(event.lastName),
                "/customer/phoneNumber" to JsonPrimitive(event.phoneNumber),
            )
            is DeliveryAddressChanged -> update(
                "/fulfilment/location" to json.encodeToJsonElement(
                    CheckoutLocation(Address(event.lines, event.locality, null, event.postalCode), null),
                ),
            )
            is DetailsEdited -> setDetails(event.details)
            is PlaceOrderClicked -> pay(event.paymentType)
            // Cancelling only ends the placing state; error codes from earlier stay shown.
            PaymentCancelled -> _state.update { it.copy(isPlacingOrder = false) }
            is PaymentError -> _state.update { it.copy(isPlacingOrder = false, errorCodes = listOf(event.code)) }
            is PayPalInitialised -> Unit
            is PaymentSuccess -> pay(GOOGLE_PAY)
            // Before any checkout has loaded, the service type falls back to "delivery", and the
            // payment type is cash unless one was picked.
            PaymentMethodClicked -> _navigationState.value = SingleLiveEvent(
                NavigationEvent.PaymentSelection(_state.value.checkout?.serviceType ?: "delivery", _state.value.paymentType),
            )
            is PaymentMethodSelected -> setDetails(
                _state.value.details.copy(displayPaymentSelection = DisplayPaymentSelection(providerId = event.paymentType, displayName = event.displayName)),
            )
            is OnlinePaymentCompleted -> onlinePaymentId.let { paymentId ->
                onlinePaymentId = null
                // onlinePaymentId is set only by a Redirect payment. If it is set, the payment is
                // polled with this order id; otherwise the screen goes straight to confirmation
                // with no order reference. It is cleared first, so a repeated event does not poll
                // again.
                navigate(if (paymentId != null) NavigationEvent.PaymentPolling(paymentId, event.orderId) else NavigationEvent.OrderConfirmation(event.orderId, null))
            }
        }
    }

    /**
     * Every pair becomes one replace operation in a single request, so CustomerDetailsChanged
     * sends three operations at once.
     */
    private fun update(vararg changes: Pair<String, kotlinx.serialization.json.JsonElement>) = call {
        customerDetailsService.updateCheckout(
            tenant, checkoutId, CONTENT_TYPE_JSON_PATCH,
            changes.map { (path, value) -> CheckoutUpdateRequestBody("replace", path, value) },
            appInfo.versionName, "false", OS_VERSION,
        )
    }

    /**
     * A thrown request becomes null, and apply records it as a network error. The lock is held
     * through both request and apply, so a later edit's answer cannot overwrite an earlier one's.
     */
    private fun call(request: suspend () -> Response<CheckoutResponse>) {
        viewModelScope.launch {
            calls.withLock { apply(runCatching { request() }.getOrNull()) }
        }
    }

    /**
     * With no body, the HTTP code becomes the error (a 422 answer gives "422"), or NETWORK when no
     * response came. The checkout and form from before stay as they are.
     */
    private fun apply(response: Response<CheckoutResponse>?) {
        val checkout = response?.body()
        if (checkout == null) {
            _state.update { it.copy(isLoading = false, errorCodes = listOf(response?.code()?.toString() ?: NETWORK_ERROR)) }
            return
        }
        // The form is filled from the first checkout answer unless it was kept from before; later answers bring its issues.
        val form = _state.value.details.takeIf { _state.value.checkout != null || savedStateHandle.contains(DETAILS) } ?: formOf(checkout)
        // Issues are replaced, not merged, on every answer, so resolved issues drop out.
        val details = form.withIssues(checkout.issues.map { DisplayIssue(it.code, it.field) })
        savedStateHandle[DETAILS] = details
        // A good answer clears error codes left by an earlier failed call or payment.
        _state.update { it.copy(isLoading = false, checkout = checkout, errorCodes = emptyList(), details = details) }
    }

    /**
     * Only local: the form is saved and published but not sent to the service.
     */
    private fun setDetails(details: DisplayCustomerDetails) {
        savedStateHandle[DETAILS] = details
        _state.update { it.copy(details = details) }
    }

    /** The times the restaurant can fulfil the checkout, grouped by local day for the time choice. */
    private suspend fun loadFulfilmentTimes() {
        // On failure, only a NETWORK error is recorded, and the form keeps any times it had.
        val response = runCatching { customerDetailsService.getFulfilmentTimes(tenant, checkoutId) }.getOrNull()
            ?: return _state.update { it.copy(errorCodes = listOf(NETWORK_ERROR)) }
        val times = response.times.map { DisplayFulfilmentTime(it.asap, it.from, it.to) }
        // Times without a from, such as an asap entry, stay in fulfilmentTimes but join no day.
        // Days follow the device's zone: from 23:30 at +00:00 on a device at +02:00 falls on the
        // next day and shows as 01:30. groupBy keeps the first-seen order of days and of their
        // times.
        val days = times.filter { it.from != null }
            .groupBy { OffsetDateTime.parse(it.from).atZoneSameInstant(ZoneId.systemDefault()).toLocalDate() }
            .map { (date, dayTimes) ->
                NewDisplayFulfilmentDateTime(
                    TextResource.simpleText(date.format(DateTimeFormatter.ofPattern("d MMM", Locale.getDefault()))),
                    TextResource.simpleText(date.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())),
                    dayTimes.map { time ->
                        val local = OffsetDateTime.parse(time.from).atZoneSameInstant(ZoneId.systemDefault())
                        // Always 24-hour HH:mm, whatever the locale.
                        NewDisplayFulfilmentTime(TextResource.simpleText(local.format(DateTimeFormatter.ofPattern("HH:mm"))), time)
                    },
                )
            }
        // This runs under the lock after the checkout's answer, so the copy keeps the form that
        // apply produced.
        setDetails(
            _state.value.details.copy(fulfilmentTimes = times, isFulfilmentAsapAvailable = response.asapAvailable, newFulfilmentTimesFormatted = days),
        )
    }

    /**
     * The first address line is also kept on its own. serviceType is matched case-insensitively
     * against ServiceType entry names, so "delivery" matches DELIVERY, and a missing or unknown
     * value falls back to DELIVERY.
     */
    private fun formOf(checkout: CheckoutResponse): DisplayCustomerDetails {
        val address = checkout.fulfilment.location?.address
        return DisplayCustomerDetails(
            firstName = checkout.customer.firstName,
            lastName = checkout.customer.lastName,
            phoneNumber = checkout.customer.phoneNumber,
            addressLines = address?.lines.orEmpty(),
            addressLine1 = address?.lines?.firstOrNull().orEmpty(),
            city = address?.locality,
            postalCode = address?.postalCode,
            serviceType = ServiceType.entries.firstOrNull { it.name.equals(checkout.serviceType, ignoreCase = true) } ?: ServiceType.DELIVERY,
            fulfilmentTime = checkout.fulfilment.time?.from,
        )
    }

    /**
     * Either phone code marks the phone as in error. A required code picks the "required" text;
     * otherwise the "invalid" text is set, even when there is no phone issue.
     */
    private fun DisplayCustomerDetails.withIssues(issues: List<DisplayIssue>): DisplayCustomerDetails {
        val codes = issues.map { it.code }
        return copy(
            issues = issues,
            isPhoneNumberError = PHONE_NUMBER_REQUIRED in codes || PHONE_NUMBER_INVALID in codes,
            phoneErrorText = TextResource.idText(
                if (PHONE_NUMBER_REQUIRED in codes) R.string.customer_details_phone_required else R.string.customer_details_phone_invalid,
            ),
        )
    }

    /**
     * The placing flag is raised and errors are cleared at once. The payment itself waits on the
     * lock behind any pending edits.
     */
    private fun pay(paymentType: String) {
        _state.update { it.copy(isPlacingOrder = true, errorCodes = emptyList()) }
        viewModelScope.launch {
            val response = calls.withLock {
                runCatching {
                    customerDetailsService.payForCheckout(
                        tenant, checkoutId, ACCEPT_LANGUAGE, appInfo.versionName, "", "false", OS_VERSION, "",
                        PayCheckoutRequest(paymentType),
                    )
                }.getOrNull()
            }
            // A non-2xx answer has no body, so its error body is decoded as PayCheckoutResponse
            // instead; text that does not decode gives null.
            val payment = response?.body() ?: response?.errorBody()?.string()?.let {
                runCatching { json.decodeFromString<PayCheckoutResponse>(it) }.getOrNull()
            }
            val status = payment?.status
            val orderId = status?.orderId
            val redirect = status?.redirect
            // Succeeded needs an order id, and Redirect needs a redirect. Anything else ends
            // placing with the status's reason codes, or else the HTTP code or NETWORK. For
            // example, a 402 with an undecodable body gives ["402"].
            when {
                status?.code == "Succeeded" && orderId != null ->
                    navigate(NavigationEvent.OrderConfirmation(orderId, status.orderReference))
                status?.code == "Redirect" && redirect != null && payment != null -> {
                    // Kept so that OnlinePaymentCompleted routes to polling this payment.
                    onlinePaymentId = payment.id
                    navigate(NavigationEvent.OnlinePayment(redirect.url, payment.id))
                }
                else -> _state.update { state ->
                    state.copy(
                        isPlacingOrder = false,
                        errorCodes = status?.reasons?.map { it.code } ?: listOf(response?.code()?.toString() ?: NETWORK_ERROR),
                    )
                }
            }
        }
    }

    /**
     * Every navigation ends the placing state. placedOrder changes only for a confirmation and
     * otherwise keeps its earlier value.
     */
    private fun navigate(event: NavigationEvent) {
        _state.update { it.copy(isPlacingOrder = false, placedOrder = event as? NavigationEvent.OrderConfirmation ?: it.placedOrder) }
        _navigationState.value = SingleLiveEvent(event)
    }

    private companion object {
        const val CONTENT_TYPE_JSON = "application/json"
        const val CONTENT_TYPE_JSON_PATCH = "application/json-patch+json"
        const val ACCEPT_LANGUAGE = "en-GB"
        const val NETWORK_ERROR = "NETWORK"
        const val GOOGLE_PAY = "googlepay"
        const val PHONE_NUMBER_REQUIRED = "PHONE_NUMBER_REQUIRED"
        const val PHONE_NUMBER_INVALID = "PHONE_NUMBER_INVALID"
        const val DETAILS = "details"
        /**
         * A getter, so the device's SDK level is read on each request and sent as a string such as
         * "34".
         */
        val OS_VERSION: String get() = android.os.Build.VERSION.SDK_INT.toString()
    }
}
