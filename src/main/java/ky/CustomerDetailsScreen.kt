/*
 * The checkout screen in Compose. It collects the view model's state and shows one of four things:
 * the placed order's confirmation, a loading text, the error codes when no checkout has loaded, or
 * the form. The form reads its values from state.details and sends each edit back through the
 * actions as a copy transform, so the view model's state stays the only source of the fields.
 * Fulfilment-time, payment and place-order taps also go to the actions, and the form's fields
 * depend on whether the order is a delivery.
 */
package ky

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.renvalio.checkout.api.model.response.CheckoutResponse
import com.renvalio.checkout.customerdetails.model.DisplayFulfilmentTime
import com.renvalio.checkout.customerdetails.viewmodel.CustomerDetailsUiState
import com.renvalio.checkout.customerdetails.viewmodel.CustomerDetailsViewModel
import my.CustomerDetailComposeActions
import py.ActiveAgeVerificationStateResolver
import com.renvalio.utilities.text.asString
import resources.R
import servicetype.UiEvent as ServiceType

/**
 * The checkout form: the customer's name and phone number, the delivery address (for a delivery),
 * the fulfilment time (as soon as possible or one of the restaurant's times, by day), the payment method and the total, with what still keeps the order from
 * being placed; once placed, the order's reference. A regular (wide) screen keeps the form to 640dp.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun CustomerDetailsScreen(
    viewModel: CustomerDetailsViewModel,
    customerDetailsActions: CustomerDetailComposeActions,
    isRegularScreen: Boolean,
    activeAgeVerificationStateResolver: ActiveAgeVerificationStateResolver,
    supportFragmentManagerProvider: () -> FragmentManager,
    finishActivity: () -> Unit,
) {
    // The screen recomposes with each new state the view model emits.
    val state by viewModel.state.collectAsState()
    val checkout = state.checkout
    Column(
        Modifier.verticalScroll(rememberScrollState()).padding(16.dp)
            .then(if (isRegularScreen) Modifier.widthIn(max = 640.dp) else Modifier),
    ) {
        Text(stringResource(R.string.customer_details_title), style = MaterialTheme.typography.headlineSmall)
        checkout?.restaurant?.name?.let { Text(it) }
        Spacer(Modifier.height(12.dp))
        val placed = state.placedOrder
        // The order of these branches matters. A placed order wins over everything; the loading
        // text shows only while no checkout exists, so a reload with a checkout already loaded
        // keeps the form on screen.
        when {
            placed != null -> {
                Text(stringResource(R.string.customer_details_order_placed), style = MaterialTheme.typography.titleLarge)
                // The order id is used when there is no order reference.
                Text(stringResource(R.string.customer_details_order_reference, placed.orderReference ?: placed.orderId))
                Button(onClick = finishActivity) { Text(stringResource(R.string.customer_details_done)) }
            }
            checkout == null && state.isLoading -> Text(stringResource(R.string.customer_details_loading))
            // With no checkout and no error codes, ErrorCodes draws nothing, so only the title
            // remains.
            checkout == null -> ErrorCodes(state.errorCodes)
            else -> CheckoutForm(state, checkout, customerDetailsActions)
        }
    }
}

@Composable
private fun CheckoutForm(state: CustomerDetailsUiState, checkout: CheckoutResponse, actions: CustomerDetailComposeActions) {
    val form = state.details
    // When the order is not a delivery, the address fields are left out and the time is labelled
    // as a collection time.
    val isDelivery = form.serviceType == ServiceType.DELIVERY
    // edit takes a transform of the current details, not new values.
    val edit = actions::onDetailsEdited
    // A null name shows as an empty field; each keystroke sends the whole new text.
    Field(R.string.customer_details_first_name, form.firstName.orEmpty(), "firstName") { text -> edit { it.copy(firstName = text) } }
    Field(R.string.customer_details_last_name, form.lastName.orEmpty(), "lastName") { text -> edit { it.copy(lastName = text) } }
    Field(R.string.customer_details_phone_number, form.phoneNumber.orEmpty(), "phoneNumber") { text -> edit { it.copy(phoneNumber = text) } }
    if (form.isPhoneNumberError) Text(form.phoneErrorText.asString(), color = Color(0xFFB00020))
    if (isDelivery) {
        // Typing replaces addressLines with a single-line list, so any extra address lines are
        // dropped.
        Field(R.string.customer_details_address, form.addressLine1, "addressLine") { text -> edit { it.copy(addressLine1 = text, addressLines = listOf(text)) } }
        Field(R.string.customer_details_locality, form.city.orEmpty(), "locality") { text -> edit { it.copy(city = text) } }
        Field(R.string.customer_details_postcode, form.postalCode.orEmpty(), "postalCode") { text -> edit { it.copy(postalCode = text) } }
    }
    Spacer(Modifier.height(12.dp))
    val time = checkout.fulfilment.time
    Text(
        stringResource(
            if (isDelivery) R.string.customer_details_delivery_time else R.string.customer_details_collection_time,
            if (time == null || time.asap || time.from == null) stringResource(R.string.customer_details_asap) else actions.formatTime(time.from),
        ),
    )
    // The as-soon-as-possible button appears only when the form says that option is available.
    if (form.isFulfilmentAsapAvailable) {
        TextButton(onClick = { actions.onFulfilmentTimeSelected(DisplayFulfilmentTime(asap = true)) }) { Text(stringResource(R.string.customer_details_asap)) }
    }
    // Each day gets a header, then its own horizontally scrolling row of times, each row with a
    // separate scroll state.
    form.newFulfilmentTimesFormatted.forEach { day ->
        Text("${day.displayLocalDay.asString()} ${day.displayLocalDate.asString()}")
        Row(Modifier.horizontalScroll(rememberScrollState())) {
            day.displayLocalTimes.forEach { time ->
                TextButton(onClick = { actions.onFulfilmentTimeSelected(time.fulfilmentTime) }) { Text(time.displayLocalTime.asString()) }
            }
        }
    }
    Row {
        Text(
            stringResource(R.string.customer_details_payment_method, state.paymentName ?: state.paymentType),
            modifier = Modifier.weight(1f).padding(top = 12.dp),
        )
        TextButton(onClick = actions::onPaymentMethodClicked) { Text(stringResource(R.string.customer_details_change)) }
    }
    Text(stringResource(R.string.customer_details_total, actions.formatAmount(checkout.purchase.total.amount)), style = MaterialTheme.typography.titleMedium)
    // Error codes appear above the place-order button even while the form is shown.
    ErrorCodes(state.errorCodes)
    // The button is disabled while an order is being placed, which prevents a second submission
    // from taps.
    Button(
        onClick = { actions.onPlaceOrder(isDelivery, state.paymentType) },
        enabled = !state.isPlacingOrder,
        modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
    ) { Text(stringResource(R.string.customer_details_place_order)) }
}

/**
 * A single-line, full-width field, tagged so tests can find it.
 */
@Composable
private fun Field(label: Int, value: String, tag: String, onChange: (String) -> Unit) = OutlinedTextField(
    value = value,
    onValueChange = onChange,
    label = { Text(stringResource(label)) },
    singleLine = true,
    modifier = Modifier.fillMaxWidth().testTag(tag),
)

@Composable
private fun ErrorCodes(codes: List<String>) {
    // An empty list draws nothing.
    if (codes.isEmpty()) return
    // Duplicates are removed before joining. For example, ["A", "B", "A"] becomes "A, B".
    Text(stringResource(R.string.customer_details_order_refused, codes.distinct().joinToString()), color = Color(0xFFB00020))
}
