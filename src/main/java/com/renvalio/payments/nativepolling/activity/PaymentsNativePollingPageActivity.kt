/*
 * Shows the progress of a payment through a Compose status screen and leaves for a success or
 * failure destination once the status settles. The view model is built by an assisted factory from
 * payment and order extras read off the launching intent. onCreate sends a screen-opened intent to
 * the view model and then sets the content and back handler. Status callbacks from the content
 * send SUCCESS to a Success event and every other status to Failed, both through the injected
 * navigator. Back presses become a view-model intent instead of closing the screen.
 */
package com.renvalio.payments.nativepolling.activity

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Surface
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import com.renvalio.payments.nativepolling.domain.model.PaymentNativePollingIntent
import com.renvalio.payments.nativepolling.domain.model.PaymentNativePollingIntent.PaymentStatusUiState
import com.renvalio.payments.nativepolling.domain.model.PaymentPollingDispatcherData
import com.renvalio.payments.nativepolling.viewmodel.PaymentsNativePollingViewModel

import dagger.hilt.android.lifecycle.withCreationCallback

import javax.inject.Inject

import navigation.Navigator

import paymentstatus.PaymentStatus

import pollingnavigation.PaymentsNavigationHelper
import pollingnavigation.PaymentsPollingNavigationEvent

import scaffold.FeesSheetScaffold

import pollingui.PaymentStatusContent
import dagger.hilt.android.AndroidEntryPoint
import androidx.appcompat.app.AppCompatActivity

/**
 * The generated Hilt base class extends AppCompatActivity and injects fields during
 * super.onCreate, so navigator is usable after that call.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class PaymentsNativePollingPageActivity : Hilt_PaymentsNativePollingPageActivity() {

    @Inject
    lateinit var navigator: Navigator

    /**
     * The view model is created lazily, first touched in onCreate after super.onCreate, and
     * survives configuration changes.
     */
    private val viewModel: PaymentsNativePollingViewModel by viewModels(
        extrasProducer = { createCreationExtras() },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, so a recreated activity sends ScreenOpenedIntent again to
        // the retained view model.
        viewModel.handleIntent(PaymentNativePollingIntent.ScreenOpenedIntent)
        setUpComposeView()
    }

    // Lets the assisted factory build the view model from the intent's dispatcher data.
    private fun createCreationExtras(): CreationExtras =
        defaultViewModelCreationExtras.withCreationCallback<PaymentsNativePollingViewModel.ViewModelFactory> { factory ->
            createViewModel(factory)
        }

    private fun createViewModel(factory: PaymentsNativePollingViewModel.ViewModelFactory): ViewModel =
        factory.create(paymentPollingDispatcherData = getDispatcherData())

    /**
     * Each field is null when the intent has no extras or lacks that key, and the keys must match
     * those set by the launching code.
     */
    private fun getDispatcherData() = PaymentPollingDispatcherData(
        paymentId = intent.extras?.getString("paymentId"),
        orderId = intent.extras?.getString("orderId"),
        redirectResult = intent.extras?.getString("redirectResult"),
        amazonCheckoutSessionId = intent.extras?.getString("amazonCheckoutSessionId"),
        amazonAction = intent.extras?.getString("amazon_action"),
    )

    private fun navigateTo(event: PaymentsPollingNavigationEvent) {
        PaymentsNavigationHelper.navigate(event, this, navigator)
    }

    /**
     * A null state is ignored. For example, a SUCCESS state with sessionId "s1" navigates to
     * Success with orderId "s1", while a PENDING or FAILED state navigates to Failed carrying that
     * same status.
     */
    private fun onPaymentStatusUpdated(paymentStatusValue: PaymentStatusUiState?) {
        paymentStatusValue?.let {
            when (paymentStatusValue.status) {
                PaymentStatus.SUCCESS -> {
                    navigateTo(
                        event = PaymentsPollingNavigationEvent.Success(
                            orderId = paymentStatusValue.sessionId,
                            paymentStatus = PaymentStatus.SUCCESS,
                        ),
                    )
                }

                else -> {
                    navigateTo(PaymentsPollingNavigationEvent.Failed(paymentStatusValue.status))
                }
            }
        }
    }

    /**
     * The callback is enabled from the start and bound to this activity's lifecycle, so the
     * default back action never runs and the view model decides what back does.
     */
    private fun registerBackHandler() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.handleIntent(PaymentNativePollingIntent.BackPressedIntent)
                }
            },
        )
    }

    /**
     * The opt-in is required by calculateWindowSizeClass.
     */
    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    private fun setUpComposeView() {
        setContent {
            FeesSheetScaffold(
                windowSize = calculateWindowSizeClass(this@PaymentsNativePollingPageActivity),
            ) {
                Surface(
                    modifier = Modifier.fillMaxSize()
                        .windowInsetsPadding(WindowInsets.safeDrawing),
                    content = {
                        PaymentStatusContent(
                            viewModel = viewModel,
                            onPaymentStatusUpdated = ::onPaymentStatusUpdated,
                            onFailedStatusUpdated = {
                                navigateTo(PaymentsPollingNavigationEvent.Failed(paymentStatus = PaymentStatus.FAILED))
                            },
                        )
                    },
                )
            }
        }
        // This runs once per onCreate, after the content is set.
        registerBackHandler()
    }
}
