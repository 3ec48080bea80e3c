package xx

import android.app.Activity
import android.content.Intent
import com.renvalio.checkout.customerdetails.view.events.OnlinePaymentCompleted
import com.renvalio.checkout.customerdetails.view.events.PaymentCancelled
import com.renvalio.checkout.customerdetails.view.events.PaymentError
import com.renvalio.checkout.customerdetails.view.events.PaymentMethodSelected
import com.renvalio.checkout.customerdetails.view.events.ScreenLoaded
import com.renvalio.checkout.customerdetails.viewmodel.CustomerDetailsViewModel
import com.renvalio.payments.paymentproviders.model.DisplayPaymentSelection

/**
 * Turns what the screens the checkout opened hand back into the checkout's events: a sign-in, an
 * address or an age check done reloads the checkout; a payment method picked is kept; an online
 * payment comes back with its order, cancelled or failed.
 */
class ActivityResultCallbackHandler(private val viewModel: CustomerDetailsViewModel) {

    /** A payment redirect that reopens the checkout carries the placed order. */
    fun onNewIntent(intent: Intent) {
        intent.getStringExtra(EXTRA_ORDER_ID)?.let { viewModel.sendUiEvent(OnlinePaymentCompleted(it)) }
    }

    fun onLoginResult(resultCode: Int) = reloadOnOk(resultCode)

    fun onAddressBookResult(resultCode: Int, data: Intent?) = reloadOnOk(resultCode)

    fun onMapValidationResult(resultCode: Int) = reloadOnOk(resultCode)

    fun onAgeVerificationResult(resultCode: Int, data: Intent?) = reloadOnOk(resultCode)

    fun onPaymentSelectionResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        val selection = data?.getParcelableExtra<DisplayPaymentSelection>(EXTRA_SELECTED) ?: return
        val paymentType = selection.providerId ?: return
        viewModel.sendUiEvent(PaymentMethodSelected(paymentType, selection.displayName ?: paymentType))
    }

    fun onOnlinePaymentFlowResult(resultCode: Int, data: Intent?) {
        val orderId = data?.getStringExtra(EXTRA_ORDER_ID)
        val failure = data?.getStringExtra(EXTRA_FAILED)
        when {
            resultCode == Activity.RESULT_OK && orderId != null -> viewModel.sendUiEvent(OnlinePaymentCompleted(orderId))
            failure == null || failure == "cancelled" -> viewModel.sendUiEvent(PaymentCancelled)
            else -> viewModel.sendUiEvent(PaymentError(PAYMENT_FAILED, failure))
        }
    }

    private fun reloadOnOk(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) viewModel.sendUiEvent(ScreenLoaded)
    }

    private companion object {
        const val EXTRA_ORDER_ID = "com.renvalio.checkout.EXTRA_ONLINE_ORDER_ID"
        const val EXTRA_FAILED = "com.renvalio.checkout.EXTRA_ONLINE_PAYMENT_FAILED"
        const val EXTRA_SELECTED = "com.renvalio.checkout.EXTRA_PAYMENT_PROVIDER_SELECTED_PARAMS"
        const val PAYMENT_FAILED = "PAYMENT_FAILED"
    }
}
