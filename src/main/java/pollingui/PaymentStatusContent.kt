/*
 * Shows a pending message while it collects the view model's payment status, and on each change of
 * that status calls one of the two callbacks.
 */
package pollingui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renvalio.payments.nativepolling.domain.model.PaymentNativePollingIntent.PaymentStatusUiState
import com.renvalio.payments.nativepolling.viewmodel.PaymentsNativePollingViewModel
import paymentstatus.PaymentStatus
import resources.R

/**
 * The payment polling page: a message while the payment is pending; once the view model
 * knows the outcome, a failed payment goes to [onFailedStatusUpdated] and any other to
 * [onPaymentStatusUpdated].
 */
@Composable
fun PaymentStatusContent(
    viewModel: PaymentsNativePollingViewModel,
    onPaymentStatusUpdated: (PaymentStatusUiState?) -> Unit,
    onFailedStatusUpdated: () -> Unit,
) {
    val state by viewModel.paymentStatusState.collectAsState()
    // Keying the effect on state re-runs it only when the state changes, so each distinct outcome
    // fires its callback once, not on every recomposition.
    LaunchedEffect(state) {
        when (state?.status) {
            // A null state or PENDING waits; SUCCESS and CANCELLED both go to
            // onPaymentStatusUpdated with the whole state.
            null, PaymentStatus.PENDING -> Unit
            PaymentStatus.FAILED -> onFailedStatusUpdated()
            else -> onPaymentStatusUpdated(state)
        }
    }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The text stays the pending message in all states; outcomes show only through the
        // callbacks.
        Text(stringResource(R.string.payment_polling_pending))
    }
}
