package ky

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.renvalio.checkout.api.model.response.CheckoutResponse
import com.renvalio.checkout.customerdetails.viewmodel.CustomerDetailsUiState
import com.renvalio.checkout.customerdetails.viewmodel.CustomerDetailsViewModel
import my.CustomerDetailComposeActions
import my.CustomerDetailsForm
import py.ActiveAgeVerificationStateResolver
import resources.R

/**
 * The checkout form: the customer's name and phone number, the delivery address (for a delivery),
 * the fulfilment time, the payment method and the total, with what still keeps the order from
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
        when {
            placed != null -> {
                Text(stringResource(R.string.customer_details_order_placed), style = MaterialTheme.typography.titleLarge)
                Text(stringResource(R.string.customer_details_order_reference, placed.orderReference ?: placed.orderId))
                Button(onClick = finishActivity) { Text(stringResource(R.string.customer_details_done)) }
            }
            checkout == null && state.isLoading -> Text(stringResource(R.string.customer_details_loading))
            checkout == null -> ErrorCodes(state.errorCodes)
            else -> CheckoutForm(state, checkout, customerDetailsActions)
        }
    }
}

@Composable
private fun CheckoutForm(state: CustomerDetailsUiState, checkout: CheckoutResponse, actions: CustomerDetailComposeActions) {
    val isDelivery = checkout.serviceType == "delivery"
    var form by remember(checkout.customer.firstName == null) {
        val address = checkout.fulfilment.location?.address
        mutableStateOf(
            CustomerDetailsForm(
                checkout.customer.firstName.orEmpty(), checkout.customer.lastName.orEmpty(), checkout.customer.phoneNumber.orEmpty(),
                address?.lines?.firstOrNull().orEmpty(), address?.locality.orEmpty(), address?.postalCode.orEmpty(),
            ),
        )
    }
    val issues = state.issues.map { it.code }.toSet()
    Field(R.string.customer_details_first_name, form.firstName, "firstName") { form = form.copy(firstName = it) }
    Field(R.string.customer_details_last_name, form.lastName, "lastName") { form = form.copy(lastName = it) }
    Field(R.string.customer_details_phone_number, form.phoneNumber, "phoneNumber") { form = form.copy(phoneNumber = it) }
    if ("PHONE_NUMBER_REQUIRED" in issues) IssueText(R.string.customer_details_phone_required)
    if ("PHONE_NUMBER_INVALID" in issues) IssueText(R.string.customer_details_phone_invalid)
    if (isDelivery) {
        Field(R.string.customer_details_address, form.addressLine, "addressLine") { form = form.copy(addressLine = it) }
        Field(R.string.customer_details_locality, form.locality, "locality") { form = form.copy(locality = it) }
        Field(R.string.customer_details_postcode, form.postalCode, "postalCode") { form = form.copy(postalCode = it) }
    }
    Spacer(Modifier.height(12.dp))
    val time = checkout.fulfilment.time
    Text(
        stringResource(
            if (isDelivery) R.string.customer_details_delivery_time else R.string.customer_details_collection_time,
            if (time == null || time.asap || time.from == null) stringResource(R.string.customer_details_asap) else actions.formatTime(time.from),
        ),
    )
    Row {
        Text(
            stringResource(R.string.customer_details_payment_method, state.paymentName ?: state.paymentType),
            modifier = Modifier.weight(1f).padding(top = 12.dp),
        )
        TextButton(onClick = actions::onPaymentMethodClicked) { Text(stringResource(R.string.customer_details_change)) }
    }
    Text(stringResource(R.string.customer_details_total, actions.formatAmount(checkout.purchase.total.amount)), style = MaterialTheme.typography.titleMedium)
    ErrorCodes(state.errorCodes)
    Button(
        onClick = { actions.onPlaceOrder(form, isDelivery, state.paymentType) },
        enabled = !state.isPlacingOrder,
        modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
    ) { Text(stringResource(R.string.customer_details_place_order)) }
}

@Composable
private fun Field(label: Int, value: String, tag: String, onChange: (String) -> Unit) = OutlinedTextField(
    value = value,
    onValueChange = onChange,
    label = { Text(stringResource(label)) },
    singleLine = true,
    modifier = Modifier.fillMaxWidth().testTag(tag),
)

@Composable
private fun IssueText(text: Int) = Text(stringResource(text), color = Color(0xFFB00020))

@Composable
private fun ErrorCodes(codes: List<String>) {
    if (codes.isEmpty()) return
    Text(stringResource(R.string.customer_details_order_refused, codes.distinct().joinToString()), color = Color(0xFFB00020))
}
