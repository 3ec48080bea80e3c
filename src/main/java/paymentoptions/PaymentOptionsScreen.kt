/*
 * Draws the picker from the state of the payment providers view model. It shows a title row with a
 * close button, a loading or error line, then the available methods and the saved cards. Every
 * choice and action goes out through onEvent, and nothing is changed here. Method rows and card
 * rows both confirm through choose. choose copies the current selection with the picked method's
 * type, display name and card id.
 */
package paymentoptions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renvalio.payments.paymentproviders.model.DisplayPaymentSelection
import com.renvalio.payments.paymentproviders.model.PaymentMethod
import com.renvalio.payments.paymentproviders.view.events.PaymentProviderUiEvent
import resources.R
import viewmodel.PaymentProvidersViewModel

/**
 * The payment method picker: the methods the checkout can be paid with (Google Pay only when its
 * client is ready) and the customer's saved cards, each removable. Choosing one confirms it with
 * the usage policies of [displayPaymentSelection]; on a large layout the list keeps to 640dp.
 */
@Composable
fun PaymentOptionsScreen(
    isLargeLayout: Boolean,
    viewModel: PaymentProvidersViewModel,
    displayPaymentSelection: DisplayPaymentSelection,
    onEvent: (PaymentProviderUiEvent) -> Unit,
) {
    val state by viewModel.state.collectAsState()
    // An empty choiceId becomes a null card instrument id, which is how a plain method differs
    // from a saved card; e.g. choiceId "" gives cardInstrumentId null.
    fun choose(method: PaymentMethod) = onEvent(
        PaymentProviderUiEvent.PaymentProviderSelectionConfirmed(
            displayPaymentSelection.copy(providerId = method.paymentType, displayName = method.displayName, cardInstrumentId = method.choiceId.ifEmpty { null }),
        ),
    )
    // The width limit applies after the padding, and only on a large layout.
    Column(Modifier.padding(16.dp).then(if (isLargeLayout) Modifier.widthIn(max = 640.dp) else Modifier)) {
        Row {
            Text(stringResource(R.string.payment_options_title), style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f))
            // Closing reports whether a card was deleted, as state.isDeleted holds it.
            TextButton(onClick = { onEvent(PaymentProviderUiEvent.PaymentProviderDismissed(state.isDeleted)) }) {
                Text(stringResource(R.string.payment_options_close))
            }
        }
        when {
            // Loading takes precedence over error. The error text shows only when no methods are
            // listed, so an error that still has methods shows them.
            state.isLoading -> Text(stringResource(R.string.payment_options_loading))
            state.isError && state.paymentMethods.isEmpty() -> Text(stringResource(R.string.payment_options_error))
        }
        // Google Pay stays hidden until the SDK initializer reports it ready, which is read again
        // at each composition; other payment types always show.
        state.paymentMethods.filter { it.paymentType != GOOGLE_PAY || PaymentsSdkInitializer.isGooglePayReady }.forEach { method ->
            val selected = method.paymentType == displayPaymentSelection.providerId && displayPaymentSelection.cardInstrumentId == null
            Text(
                text = if (selected) "✓ ${method.displayName}" else method.displayName,
                modifier = Modifier.fillMaxWidth().clickable { choose(method) }.padding(vertical = 12.dp),
            )
        }
        state.savedPaymentMethods.forEach { card ->
            Row(Modifier.fillMaxWidth()) {
                // Saved cards are never shown as selected; tapping one sends its choiceId as the
                // card instrument id.
                Text("${card.displayName} ${card.subTitle}", Modifier.weight(1f).clickable { choose(card) }.padding(vertical = 12.dp))
                // Deleting sends the card's type and choice id; the list changes only when the
                // view model's state changes.
                TextButton(onClick = { onEvent(PaymentProviderUiEvent.SavedPaymentMethodDeleteClicked(card.paymentType, card.choiceId)) }) {
                    Text(stringResource(R.string.payment_options_remove))
                }
            }
        }
    }
}

/**
 * The payment type that marks Google Pay in the filter above.
 */
private const val GOOGLE_PAY = "googlepay"
