/*
 * Runs an online payment in a Chrome Custom Tab and turns its outcome into an activity result.
 * onResume opens the payment URL once, the provider's redirect comes back through onNewIntent, and
 * its extras go to the view model. The view model's events, collected while the activity is
 * started, set RESULT_OK or RESULT_CANCELED and finish. paymentFlowStarted is kept in saved state,
 * so a recreated activity does not reopen the tab.
 */
package com.renvalio.payments.paymentswebview.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.renvalio.payments.paymentswebview.viewmodel.InitiateOnlinePaymentWebViewModel
import com.renvalio.payments.paymentswebview.viewmodel.ViewModelEvent
import javax.inject.Inject
import kotlinx.coroutines.launch
import no0.Feedback
import com.renvalio.utilities.livedata.SingleLiveEvent
import logging.CheckoutLogger
import vn.FeedbackType
import vy.ChromeTabs
import dagger.hilt.android.AndroidEntryPoint
import androidx.appcompat.app.AppCompatActivity

@AndroidEntryPoint(AppCompatActivity::class)
class InitiateOnlinePaymentChromeTabActivity : Hilt_InitiateOnlinePaymentChromeTabActivity() {

    private val viewModel: InitiateOnlinePaymentWebViewModel by viewModels()

    /**
     * Decides whether onResume opens the tab or treats the return as an abandoned payment.
     */
    private var paymentFlowStarted = false

    // Set when the provider's redirect came back, so the next onResume waits for its outcome.
    private var redirectReceived = false

    @Inject
    lateinit var checkoutLogger: CheckoutLogger

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Restoring the flag keeps a recreated activity from opening a second tab.
        savedInstanceState?.let {
            paymentFlowStarted = it.getBoolean(SAVED_INSTANCE_PAYMENT_FLOW_STARTED)
        }
        observeLoadedUrlResult()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Redirects that arrive before the tab was opened are ignored.
        if (paymentFlowStarted) {
            // Set before handleIntent because onResume runs right after onNewIntent; without it,
            // that resume would report a closed tab while the redirect is still being resolved.
            redirectReceived = true
            handleIntent(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // redirectReceived is never cleared, so after a redirect every later resume does nothing
        // and only a view model event can finish the activity.
        if (redirectReceived) return
        if (paymentFlowStarted) {
            // Resuming after the payment flow has started means the Chrome Tab was closed
            // without a result, so report an error and close this activity.
            Feedback.show(window.decorView.rootView, FeedbackType.Error, "ChromeTab.PaymentError")
            setResult(
                RESULT_CANCELED,
                Intent().putExtra("com.renvalio.checkout.EXTRA_ONLINE_PAYMENT_FAILED", "unknown")
            )
            finish()
        } else {
            startPaymentFlow()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(SAVED_INSTANCE_PAYMENT_FLOW_STARTED, paymentFlowStarted)
    }

    private fun handleIntent(intent: Intent) {
        val pspUrl = intent.extras?.getString("com.renvalio.checkout.EXTRA_ONLINE_PAYMENT_PSP_URL")
        val orderId = intent.extras?.getString("com.renvalio.checkout.EXTRA_ONLINE_ORDER_ID")
        val paymentStatus = intent.extras?.getString("com.renvalio.checkout.EXTRA_ONLINE_PAYMENT_STATUS")
        val pspUrlUri = pspUrl?.toUri()

        // Opaque URIs are handled separately; everything else, including a missing URL,
        // goes through handleUrlLoading
        if (pspUrl != null && pspUrlUri != null && !pspUrlUri.isHierarchical) {
            // A URI such as "mailto:x" has no authority or path to split, so the raw string is
            // passed on.
            viewModel.handleOpaqueUri(pspUrl)
        } else {
            viewModel.handleUrlLoading(
                url = pspUrl,
                scheme = pspUrlUri?.scheme,
                host = pspUrlUri?.authority,
                path = pspUrlUri?.path,
                confirmation = paymentStatus,
                orderId = orderId
            )
        }
    }

    private fun startPaymentFlow() {
        // onResume already checks the flag, but this keeps the tab from opening twice if the
        // method is called from elsewhere.
        if (!paymentFlowStarted) {
            paymentFlowStarted = true

            val pspUrl = intent.extras?.getString("com.renvalio.checkout.EXTRA_ONLINE_PAYMENT_PSP_URL")

            // A null or empty URL finishes without setResult, so the caller gets the default
            // RESULT_CANCELED with no failure extra.
            if (!pspUrl.isNullOrEmpty()) {
                // Open the payment URL in a Chrome Tab
                ChromeTabs.open(this, pspUrl) { message ->
                    checkoutLogger.log(message)
                }
            } else {
                checkoutLogger.log("Tried to open online payment intent with empty string as URL.")
                finish()
            }
        }
    }

    private fun observeLoadedUrlResult() {
        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and restarted when it
            // returns, so no result is set while stopped.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadedUrlState.collect { event ->
                    handlePaymentState(event)
                }
            }
        }
    }

    /**
     * Failure results carry "failed" or "cancelled", unlike the "unknown" set in onResume.
     * Initial, or an event whose value is null, leaves the activity open.
     */
    private fun handlePaymentState(event: SingleLiveEvent<out ViewModelEvent>) {
        when (val state = event.value) {
            is ViewModelEvent.InvalidUrl, is ViewModelEvent.MalformedUrl -> {
                Feedback.show(window.decorView.rootView, FeedbackType.Error, "ChromeTab.PaymentError")
                setResult(RESULT_CANCELED, Intent().putExtra("com.renvalio.checkout.EXTRA_ONLINE_PAYMENT_FAILED", "failed"))
                finish()
            }

            is ViewModelEvent.Cancelled -> {
                setResult(RESULT_CANCELED, Intent().putExtra("com.renvalio.checkout.EXTRA_ONLINE_PAYMENT_FAILED", "cancelled"))
                finish()
            }

            is ViewModelEvent.Success -> {
                Feedback.show(window.decorView.rootView, FeedbackType.Success, "ChromeTab.PaymentSuccess")
                // The order id returned comes from the event, not from the redirect intent.
                setResult(RESULT_OK, Intent().putExtra("com.renvalio.checkout.EXTRA_ONLINE_ORDER_ID", state.orderId))
                finish()
            }

            is ViewModelEvent.Initial, null -> Unit
        }
    }

    private companion object {
        private const val SAVED_INSTANCE_PAYMENT_FLOW_STARTED = "hasPaymentFlowStarted"
    }
}
