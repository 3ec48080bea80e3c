/*
 * A Compose alert dialog asking whether to abandon a payment, shown only while showDialog is true.
 * A null title or message falls back to the checkout string resources. Each button first calls
 * dismissDialog, then its own callback.
 */
package dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.R

/**
 * Asks whether to leave an online payment: [cancelButtonText] gives it up
 * ([onCancelPaymentConfirmed]), [confirmPaymentButtonText] goes back to paying
 * ([onConfirmCancelPayment]); either closes the dialog through [dismissDialog].
 */
@Composable
fun CancelPaymentDialog(
    showDialog: Boolean,
    title: String?,
    message: String?,
    onCancelPaymentConfirmed: () -> Unit,
    onConfirmCancelPayment: () -> Unit,
    image: Painter,
    dismissDialog: () -> Unit,
    cancelButtonText: String,
    confirmPaymentButtonText: String,
) {
    // The caller owns visibility: nothing is composed while the flag is false, so dismissDialog
    // must clear it.
    if (!showDialog) return
    // Tapping outside or pressing back calls only dismissDialog, with neither callback.
    AlertDialog(
        onDismissRequest = dismissDialog,
        icon = { Image(image, contentDescription = null, modifier = Modifier.size(48.dp)) },
        title = { Text(title ?: stringResource(R.string.checkout_payment_cancel_dialog_title)) },
        text = { Text(message ?: stringResource(R.string.checkout_payment_cancel_dialog_message)) },
        confirmButton = {
            TextButton(onClick = { dismissDialog(); onConfirmCancelPayment() }) { Text(confirmPaymentButtonText) }
        },
        dismissButton = {
            TextButton(onClick = { dismissDialog(); onCancelPaymentConfirmed() }) { Text(cancelButtonText) }
        },
    )
}
