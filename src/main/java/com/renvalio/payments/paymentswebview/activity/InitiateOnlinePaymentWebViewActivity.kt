/*
 * Runs an online payment on a Compose web view screen and reports the outcome to the activity that
 * started it as a result intent. setupComposeView reads the PSP URL, polling URL, payment id and
 * external-browser flag from the launching intent. It finishes at once when a required URL is
 * empty; otherwise it composes the web view screen with a cancel dialog and an error dialog. Two
 * LaunchedEffects watch the view model: one reacts to cancel-payment states, the other passes
 * loaded-URL events to handleViewEvent, which sets the result and finishes. In external-browser
 * mode the screen shows the polling URL and opens the PSP URL through an ACTION_VIEW intent.
 */
package com.renvalio.payments.paymentswebview.activity

import accessibility.clayAccessibilityNotification
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.net.toUri
import appconfig.AppInfo
import appconfig.CountryCode
import buttons.ActionButton
import com.privomex.pie.components.ButtonMetaData
import com.privomex.pie.components.ErrorDialog
import com.renvalio.payments.paymentswebview.viewmodel.InitiateOnlinePaymentWebViewModel
import com.renvalio.payments.paymentswebview.viewmodel.ViewModelEvent
import com.renvalio.payments.paymentswebview.viewmodel.ViewState
import dagger.hilt.android.AndroidEntryPoint
import dialogs.CancelPaymentDialog
import feedback.FeedbackTap
import javax.inject.Inject
import logging.CheckoutLogger
import preferences.JustEatPreferences
import resources.R
import theme.AppTheme
import webview.PaymentWebViewScreen
import webview.cancelPaymentDialogImage

@AndroidEntryPoint(BaseActivity::class)
class InitiateOnlinePaymentWebViewActivity : Hilt_InitiateOnlinePaymentWebViewActivity() {
    @Inject
    lateinit var countryCode: CountryCode

    @Inject
    lateinit var appInfo: AppInfo

    @Inject
    lateinit var renvaLioPreferences: JustEatPreferences

    @Inject
    lateinit var checkoutLogger: CheckoutLogger

    /**
     * Obtained through viewModels(), so it is scoped to this activity and kept across
     * configuration changes, while the composition is rebuilt.
     */
    private val viewModel: InitiateOnlinePaymentWebViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Hilt injects the lateinit fields during super.onCreate, so setupComposeView, which reads
        // appInfo and countryCode, must run after it.
        super.onCreate(savedInstanceState)
        // savedInstanceState is null only on the first creation, which lets onPageFinished avoid
        // reopening the external browser after a recreation.
        setupComposeView(isFreshStart = savedInstanceState == null)
    }

    /**
     * Every branch except Initial ends with finish(), so each outcome event closes the screen
     * after recording a result for the caller.
     */
    private fun handleViewEvent(viewModelEvent: ViewModelEvent) {
        when (viewModelEvent) {
            is ViewModelEvent.Initial -> {
                // Noop
            }

            is ViewModelEvent.Success -> {
                window.decorView.rootView.clayAccessibilityNotification(
                    FeedbackTap.Success,
                    "WebView.PaymentSuccess",
                )
                val returnIntent = Intent().apply {
                    // The caller reads the order id under this key when the result is RESULT_OK.
                    putExtra("com.renvalio.checkout.EXTRA_ONLINE_ORDER_ID", viewModelEvent.orderId)
                }
                setResult(RESULT_OK, returnIntent)
                finish()
            }

            is ViewModelEvent.Cancelled -> {
                checkoutLogger.logMessage(loggingMessage = "Payment cancelled.")
                val returnIntent = Intent().apply {
                    // User cancellation and errors both return RESULT_CANCELED; only this extra
                    // tells them apart, holding "cancelled" here and "failed" in finishWithError.
                    putExtra("com.renvalio.checkout.EXTRA_ONLINE_PAYMENT_FAILED", "cancelled")
                }
                setResult(RESULT_CANCELED, returnIntent)
                finish()
            }

            is ViewModelEvent.MalformedUrl,
            is ViewModelEvent.InvalidUrl,
                -> finishWithError("Tried to open online payment intent with a malformed url.")
        }
    }

    /**
     * Shared by the malformed or invalid URL events and by the empty-URL check in
     * setupComposeView.
     */
    private fun finishWithError(errorReason: String) {
        window.decorView.rootView.clayAccessibilityNotification(
            FeedbackTap.Error,
            "WebView.PaymentError",
        )
        checkoutLogger.logMessage(loggingMessage = errorReason)
        val returnIntent = Intent().apply {
            putExtra("com.renvalio.checkout.EXTRA_ONLINE_PAYMENT_FAILED", "failed")
        }
        setResult(RESULT_CANCELED, returnIntent)
        finish()
    }

    private fun openPaymentUrl(pspUrl: String) {
        // The in-progress flag is written to preferences before control passes to the app that
        // handles the URL.
        renvaLioPreferences.setPaymentInProgress(isPaymentInProgress = true)
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                pspUrl.toUri(),
            )
        )
    }

    private fun setupComposeView(isFreshStart: Boolean) {
        // Missing extras become empty strings through orEmpty, so the check below treats an absent
        // URL and an empty one alike.
        val pspUrl = intent.extras?.getString("com.renvalio.checkout.EXTRA_ONLINE_PAYMENT_PSP_URL").orEmpty()
        val pollingUrl = intent.extras?.getString("com.renvalio.checkout.EXTRA_ONLINE_PAYMENT_POLLING_URL").orEmpty()
        val paymentId = intent.extras?.getString("com.renvalio.checkout.EXTRA_ONLINE_PAYMENT_ID").orEmpty()
        val isExternalBrowserLaunch =
            intent.extras?.getBoolean("com.renvalio.checkout.EXTRA_ONLINE_PAYMENT_IS_EXTERNAL_BROWSER_LAUNCH")
                ?: false

        // The polling URL is required only for external-browser launches; for example a non-empty
        // pspUrl with an empty pollingUrl fails only when the flag is true.
        if (pspUrl.isEmpty() || (isExternalBrowserLaunch && pollingUrl.isEmpty())) {
            finishWithError("Tried to open online payment intent with empty string as URL.")
            // Returning here skips setContent, so no screen is composed for an activity that is
            // already finishing.
            return
        }

        setContent {
            AppTheme {
                // remember keeps these states across recompositions but not across activity
                // recreation, so an open dialog is dropped after a rotation.
                val showCancelDialog = remember { mutableStateOf(false) }
                val errorMessage: MutableState<String?> = remember {
                    mutableStateOf(null)
                }
                val lifecycleOwner = LocalLifecycleOwner.current

                LaunchedEffect(
                    key1 = viewModel,
                    key2 = lifecycleOwner,
                ) {
                    // A null result from getContentIfNotHandled falls into the else branch and is
                    // ignored; Idle or Ready finish without calling setResult, so the caller gets
                    // Android's default RESULT_CANCELED with no extras.
                    viewModel.cancelPaymentLiveData.observe(
                        lifecycleOwner,
                    ) { viewStateEvent ->
                        when (val viewState = viewStateEvent.getContentIfNotHandled()) {
                            is ViewState.ErrorMessage -> errorMessage.value =
                                getString(viewState.messageResId)

                            is ViewState.Idle,
                            ViewState.Ready,
                                -> finish()

                            else -> {}
                        }
                    }
                }

                LaunchedEffect(
                    key1 = viewModel,
                    key2 = lifecycleOwner,
                ) {
                    // The collection is restarted if either key changes; each unwrapped event goes
                    // to handleViewEvent.
                    viewModel.loadedUrlState.collect { viewModelEvent ->
                        viewModelEvent.getContentIfNotHandled()?.let { handleViewEvent(viewModelEvent = it) }
                    }
                }

                // Ask for confirmation before leaving the payment on back press
                BackHandler {
                    // Back presses never finish directly: the payment is cancelled only when the
                    // dialog calls cancelPayment(paymentId), whose outcome arrives through
                    // cancelPaymentLiveData above.
                    showCancelDialog.value = true
                }
                if (showCancelDialog.value) {
                    val cancelButtonText = getString(
                        R.string.checkout_payment_cancel_dialog_button_cancel,
                    )
                    val payButtonText = getString(
                        R.string.checkout_payment_cancel_dialog_button_pay,
                    )
                    CancelPaymentDialog(
                        showDialog = true,
                        title = null,
                        message = null,
                        onCancelPaymentConfirmed = { viewModel.cancelPayment(paymentId) },
                        onConfirmCancelPayment = { },
                        image = cancelPaymentDialogImage(),
                        dismissDialog = { showCancelDialog.value = false },
                        cancelButtonText = cancelButtonText,
                        confirmPaymentButtonText = payButtonText,
                    )
                }

                // The dialog stays up while the message is non-empty; dismissing it clears the
                // message, and its button closes the activity.
                if (!errorMessage.value.isNullOrEmpty()) {
                    val button = ActionButton(
                        text = getString(R.string.customer_details_primary_cta_button),
                        onClick = { finish() }
                    )
                    val buttonMetaData = ButtonMetaData(
                        primaryButton = button,
                        buttonsLayout = ButtonMetaData.Layout.SideBySide,
                    )
                    ErrorDialog(
                        buttonMetaData = buttonMetaData,
                        errorTitle = "",
                        errorHint = errorMessage.value,
                        onDismiss = { errorMessage.value = null }
                    )
                }

                // With the external-browser flag set, the web view shows pollingUrl and the PSP
                // page opens elsewhere; otherwise pspUrl is loaded in the web view.
                val initiateOnlinePaymentUrl = if (isExternalBrowserLaunch) pollingUrl else pspUrl
                // The back callback goes through onBackPressedDispatcher so that the BackHandler
                // above opens the cancel dialog.
                PaymentWebViewScreen(
                    viewModel = viewModel,
                    initiateOnlinePaymentUrl = initiateOnlinePaymentUrl,
                    checkoutAppVersionName = appInfo.getVersionName(),
                    countryCode = countryCode,
                    onBackPressed = { onBackPressedDispatcher.onBackPressed() },
                    onPageFinished = {
                        // The external browser is only opened on a fresh start, not after recreation.
                        if (isExternalBrowserLaunch && isFreshStart) {
                            openPaymentUrl(pspUrl = pspUrl)
                        }
                    }
                )
            }
        }
    }
}
