/*
 * Shows a payment-method picker and hands the user's choice back to the caller as an activity
 * result. On creation it starts the payments SDK, turns the launching intent's selection params
 * into a DisplayPaymentSelection, sets the Compose content, and then tells the view model that the
 * selection has loaded. The screen reports UI events back here. A dismissal or a confirmed choice
 * ends the activity, and every other event goes to PaymentProviderComposeActions.
 */
package com.renvalio.payments.paymentproviders.view.activities

import actions.PaymentProviderComposeActions
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import com.renvalio.navigation.destinations.checkout.SelectPaymentMethodDestination
import com.renvalio.payments.paymentproviders.model.CashComposition
import com.renvalio.payments.paymentproviders.model.DisplayPaymentSelection
import com.renvalio.payments.paymentproviders.view.events.PaymentProviderUiEvent
import javax.inject.Inject
import paymentoptions.PaymentOptionsScreen
import paymentoptions.PaymentsSdkInitializer
import scaffold.FeesSheetScaffold
import tracking.PaymentsEventTracker
import viewmodel.PaymentProvidersViewModel
import viewmodel.PaymentProvidersViewModelEvents
import windowinfo.WindowInfoProvider
import windowsize.LayoutMode
import windowsize.WindowSizeClassHelper
import dagger.hilt.android.AndroidEntryPoint
import androidx.appcompat.app.AppCompatActivity

/**
 * Hilt injects the fields of this class through the generated Hilt_ superclass, so
 * paymentsEventTracker can only be used once super.onCreate has run.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class PaymentProvidersActivity : Hilt_PaymentProvidersActivity() {

    @Inject
    lateinit var paymentsEventTracker: PaymentsEventTracker

    /**
     * Both lateinit fields are set during onCreate; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var displayPaymentSelection: DisplayPaymentSelection
    private lateinit var paymentProviderComposeActions: PaymentProviderComposeActions

    /**
     * The view model is scoped to this activity, so it survives configuration changes while the
     * fields above are rebuilt.
     */
    private val viewModel by viewModels<PaymentProvidersViewModel>()

    /**
     * Each value is copied from the intent params into a DisplayPaymentSelection under the same
     * name, except logoUri, which becomes logoUriString. If the intent has no params, every field
     * takes the default of PaymentSelectionParams().
     */
    private fun readPaymentSelectionParams() {
        // Fall back to default params when the caller passed none
        val paymentSelectionParams = intent.getParcelableExtra<SelectPaymentMethodDestination.PaymentSelectionParams>(
            "com.renvalio.checkout.EXTRA_PAYMENT_PROVIDER_SELECTED_PARAMS",
        ) ?: SelectPaymentMethodDestination.PaymentSelectionParams()

        val cardUsagePolicy = paymentSelectionParams.cardUsagePolicy
        val cashUsagePolicy = paymentSelectionParams.cashUsagePolicy
        val applePayUsagePolicy = paymentSelectionParams.applePayUsagePolicy
        val googlePayUsagePolicy = paymentSelectionParams.googlePayUsagePolicy
        val loyaltyUsagePolicy = paymentSelectionParams.loyaltyUsagePolicy
        val providerId = paymentSelectionParams.providerId
        val voucherUsagePolicy = paymentSelectionParams.voucherUsagePolicy
        val flowEntryPoint = paymentSelectionParams.flowEntryPoint
        val cashInfoMessages = paymentSelectionParams.cashInfoMessages
        val isSurchargeApplied = paymentSelectionParams.isSurchargeApplied
        val displayName = paymentSelectionParams.displayName
        val logoUri = paymentSelectionParams.logoUri
        val cardInstrumentId = paymentSelectionParams.cardInstrumentId
        val paybyBankUsagePolicy = paymentSelectionParams.paybyBankUsagePolicy
        val serviceUsagePolicy = paymentSelectionParams.serviceUsagePolicy
        val paymentParams = paymentSelectionParams.cashComposition
        // A missing cash composition stays null; otherwise its tendered, change and total amounts
        // are copied over in that order.
        val cashComposition = when (paymentParams) {
            null -> null
            else -> CashComposition(
                paymentParams.tenderedAmount,
                paymentParams.changeAmount,
                paymentParams.totalAmount,
            )
        }

        this.displayPaymentSelection = DisplayPaymentSelection(
            cardUsagePolicy = cardUsagePolicy,
            applePayUsagePolicy = applePayUsagePolicy,
            cashUsagePolicy = cashUsagePolicy,
            googlePayUsagePolicy = googlePayUsagePolicy,
            loyaltyUsagePolicy = loyaltyUsagePolicy,
            providerId = providerId,
            paybyBankUsagePolicy = paybyBankUsagePolicy,
            voucherUsagePolicy = voucherUsagePolicy,
            flowEntryPoint = flowEntryPoint,
            cashInfoMessages = cashInfoMessages,
            isSurchargeApplied = isSurchargeApplied,
            displayName = displayName,
            logoUriString = logoUri,
            cardInstrumentId = cardInstrumentId,
            serviceUsagePolicy = serviceUsagePolicy,
            cashComposition = cashComposition,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content is drawn behind the system bars; the Surface in setupComposeView pads itself
        // by the safe-drawing insets to make up for this.
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        // This order matters: the params must be read before setContent uses
        // displayPaymentSelection, and the view model gets SelectionLoadedEvent only after the
        // screen exists.
        configureSdk()
        readPaymentSelectionParams()
        setupComposeView()
        viewModel.dispatchUiEvent(
            PaymentProvidersViewModelEvents.SelectionLoadedEvent(
                displayPaymentSelection = displayPaymentSelection,
            ),
        )
    }

    private fun configureSdk() {
        PaymentsSdkInitializer.initialize(applicationContext)
    }

    private fun setupComposeView() {
        // This is built before setContent, because paymentOptionsScreenUiAction sends every
        // unhandled event to it.
        paymentProviderComposeActions = PaymentProviderComposeActions(
            viewModel = viewModel,
            paymentsEventTracker = paymentsEventTracker,
        )

        setContent {
            // Both values are read inside the composition, so they are worked out again whenever
            // the content recomposes.
            val windowInfo = WindowInfoProvider.getWindowInfo(this)
            // Any layout mode other than Compact counts as large, for example a medium-width
            // window.
            val isLargeLayout = !(
                WindowSizeClassHelper
                    .calculateLayoutMode(this) == LayoutMode.Compact
                )

            FeesSheetScaffold(windowInfo = windowInfo) {
                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .windowInsetsPadding(WindowInsets.safeDrawing),
                ) {
                    PaymentOptionsScreen(
                        isLargeLayout = isLargeLayout,
                        viewModel = viewModel,
                        displayPaymentSelection = displayPaymentSelection,
                        onEvent = ::paymentOptionsScreenUiAction,
                    )
                }
            }
        }
    }

    /**
     * Two event types end the activity here; all others stay on the screen and go to the compose
     * actions.
     */
    private fun paymentOptionsScreenUiAction(paymentProviderUiEvent: PaymentProviderUiEvent) {
        if (paymentProviderUiEvent is PaymentProviderUiEvent.PaymentProviderDismissed) {
            // When the provider was deleted, the caller receives an empty DisplayPaymentSelection
            // under the deleted key. Without deletion, no result is set, so the caller gets
            // RESULT_CANCELED.
            if (paymentProviderUiEvent.isDeleted) {
                setResultAndFinish(
                    "com.renvalio.checkout.EXTRA_PAYMENT_PROVIDER_DELETED_PARAMS",
                    DisplayPaymentSelection(),
                )
            }

            finish()
            return
        }

        // The confirmed selection is tracked by its providerId and returned under the same extra
        // key that the launching intent used for its params.
        if (paymentProviderUiEvent is PaymentProviderUiEvent.PaymentProviderSelectionConfirmed) {
            val selected = paymentProviderUiEvent.selection
            paymentsEventTracker.trackSelection(selected.providerId)
            setResultAndFinish("com.renvalio.checkout.EXTRA_PAYMENT_PROVIDER_SELECTED_PARAMS", selected)
            return
        }

        // Reached for every event that is neither a dismissal nor a confirmation.
        paymentProviderComposeActions.handle(paymentProviderUiEvent)
    }

    /**
     * requestKey is the extra name the caller reads, and the activity always finishes with
     * RESULT_OK.
     */
    private fun setResultAndFinish(requestKey: String, data: DisplayPaymentSelection) {
        val result = Intent().apply {
            putExtra(requestKey, data)
        }
        setResult(RESULT_OK, result)
        finish()
    }
}
