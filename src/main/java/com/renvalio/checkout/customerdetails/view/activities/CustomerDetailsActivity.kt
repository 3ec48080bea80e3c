/*
 * Hosts the checkout customer-details screen as a Compose activity backed by
 * CustomerDetailsViewModel, which is built from dispatcher data carried in the launching intent.
 * onCreate calls setupView, which sends PayPalInitialised, builds the result handler and Compose
 * actions, registers six result destinations, starts collecting navigation events and then sends
 * ScreenLoaded before setting content. Results from the registered destinations go through
 * ActivityResultCallbackHandler back into the view model. The request-code-2213 result arrives
 * through onActivityResult and becomes success, cancel or error UI events. The
 * checkout-in-progress preference is cleared in onDestroy.
 */
package com.renvalio.checkout.customerdetails.view.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import windowsize.LayoutMode
import windowsize.WindowSizeClassHelper
import resultdestination.DestinationForResult
import resultdestination.DestinationForResultRegistry
import navigation.Navigator
import ay.CheckoutTracker
import tracking.PaymentsEventTracker
import com.google.android.gms.common.api.Status
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.renvalio.checkout.customerdetails.view.events.PayPalInitialised
import com.renvalio.checkout.customerdetails.view.events.PaymentCancelled
import com.renvalio.checkout.customerdetails.view.events.PaymentError
import com.renvalio.checkout.customerdetails.view.events.PaymentSuccess
import com.renvalio.checkout.customerdetails.view.events.ScreenLoaded
import com.renvalio.checkout.customerdetails.viewmodel.CustomerDetailsViewModel
import com.renvalio.navigation.destinations.checkout.CheckoutDispatcherData
import dagger.hilt.android.AndroidEntryPoint
import di0.PayPalPaymentsFacade
import windowinfo.WindowInfoProvider
import locale.AppLocaleManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import money.MoneyFormatter
import ky.CustomerDetailsScreen
import my.CustomerDetailComposeActions
import oy.NavigationEvent
import preferences.JustEatPreferences as RenvaLioPreferences
import py.ActiveAgeVerificationStateResolver
import qy.NavigationHandler
import qz0.CreationExtrasFactory
import ry.CheckoutFeatures
import appconfig.CountryCode
import scaffold.FeesSheetScaffold
import xx.ActivityResultCallbackHandler

@AndroidEntryPoint(FragmentActivity::class)
internal class CustomerDetailsActivity : Hilt_CustomerDetailsActivity() {

    @Inject
    lateinit var checkoutFeatures: CheckoutFeatures

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var moneyFormatter: MoneyFormatter

    @Inject
    lateinit var countryCode: CountryCode

    @Inject
    lateinit var renvaLioPreferences: RenvaLioPreferences

    @Inject
    lateinit var checkoutTracker: CheckoutTracker

    @Inject
    lateinit var paymentsEventTracker: PaymentsEventTracker

    @Inject
    lateinit var appLocaleManager: AppLocaleManager

    @Inject
    lateinit var activeAgeVerificationStateResolver: ActiveAgeVerificationStateResolver

    @Inject
    lateinit var payPalPaymentsFacade: PayPalPaymentsFacade

    /**
     * These six destinations are assigned in registerActivityResultLaunchers before
     * observeNavigationState starts, so NavigationHandler never receives an uninitialised one.
     */
    private lateinit var loginDestinationForResult: DestinationForResult
    private lateinit var addressBookDestinationForResult: DestinationForResult
    private lateinit var mapValidationDestinationForResult: DestinationForResult
    private lateinit var paymentSelectionDestinationForResult: DestinationForResult
    private lateinit var onlinePaymentFlowDestinationForResult: DestinationForResult
    private lateinit var ageVerificationDestinationForResult: DestinationForResult

    /**
     * Both are created in setupView; onNewIntent and every result callback use
     * activityResultCallbackHandler, so they rely on setupView having run.
     */
    private lateinit var customerDetailComposeActions: CustomerDetailComposeActions
    private lateinit var activityResultCallbackHandler: ActivityResultCallbackHandler

    /**
     * Built lazily on first access from the intent extras present at that moment. It is kept
     * across configuration changes, so a later intent from onNewIntent does not rebuild it with
     * new dispatcher data.
     */
    private val viewModel: CustomerDetailsViewModel by viewModels(
        extrasProducer = {
            CreationExtrasFactory.create(defaultViewModelCreationExtras) { factory: CustomerDetailsViewModel.Factory ->
                factory.create(getDispatcherParams())
            }
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs first so the window is edge-to-edge before content is set; FeesSheetScaffold's
        // safeDrawingContentPadding then keeps content clear of the system bars.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setupView()
    }

    override fun onDestroy() {
        // onDestroy also runs when the activity is recreated for a configuration change, so the
        // flag is cleared then as well as on a real exit.
        renvaLioPreferences.setCheckoutInProgress(false)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent, such as getDispatcherParams, see
        // the new extras before the handler is told about them.
        this.intent = intent
        activityResultCallbackHandler.onNewIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with no data, such as a bare cancel, is given an empty Intent so
        // handleActivityResult can take a non-null parameter.
        handleActivityResult(requestCode, resultCode, data ?: Intent())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow closes this activity directly instead of going to a parent
            // screen.
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun getDispatcherParams(): CheckoutDispatcherData {
        // If the extras or the "EXTRA_DISPATCHER_PARAMS" key are missing, a default
        // CheckoutDispatcherData is used instead of failing.
        return intent.extras?.getParcelable<CheckoutDispatcherData>("EXTRA_DISPATCHER_PARAMS") ?: CheckoutDispatcherData()
    }

    private fun observeNavigationState() {
        lifecycleScope.launch {
            // Collection stays active while the activity is at least CREATED, which lasts until
            // destruction. Events are therefore handled even while the screen is stopped. An event
            // whose consume() gives null is passed on as NavigationEvent.None.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.navigationState.collect { navigationEvent ->
                    NavigationHandler.handle(
                        navigationEvent.consume() ?: NavigationEvent.None,
                        this@CustomerDetailsActivity,
                        viewModel,
                        mapValidationDestinationForResult,
                        paymentSelectionDestinationForResult,
                        loginDestinationForResult,
                        addressBookDestinationForResult,
                        onlinePaymentFlowDestinationForResult,
                        ageVerificationDestinationForResult,
                        navigator,
                        renvaLioPreferences
                    )
                }
            }
        }
    }

    private fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        // Request code of the Google Pay payment data request
        if (requestCode != 2213) return
        // Any result code other than these three is ignored.
        when (resultCode) {
            Activity.RESULT_OK -> {
                // The !! throws if an OK result carries no PaymentData.
                val paymentData = PaymentData.getFromIntent(data)!!
                viewModel.sendUiEvent(PaymentSuccess(paymentData))
            }

            Activity.RESULT_CANCELED -> {
                viewModel.sendUiEvent(PaymentCancelled)
            }

            AutoResolveHelper.RESULT_ERROR -> {
                val status = AutoResolveHelper.getStatusFromIntent(data)
                // The message falls back from the result status to the internal-error status
                // message and then to "". If status is null, status?.statusCode.toString() gives
                // the text "null", so the event is PaymentError("null", ...).
                val statusMessage =
                    status?.statusMessage ?: Status.RESULT_INTERNAL_ERROR.statusMessage ?: ""
                viewModel.sendUiEvent(PaymentError(status?.statusCode.toString(), statusMessage))
            }
        }
    }

    /**
     * Each callback forwards to activityResultCallbackHandler. Login and map validation pass only
     * the result code, while the other four also pass the returned data.
     */
    private fun registerActivityResultLaunchers() {
        loginDestinationForResult = DestinationForResultRegistry.register(this) {
            activityResultCallbackHandler.onLoginResult(it.resultCode)
        }
        addressBookDestinationForResult = DestinationForResultRegistry.register(this) {
            activityResultCallbackHandler.onAddressBookResult(it.resultCode, it.data)
        }
        mapValidationDestinationForResult = DestinationForResultRegistry.register(this) {
            activityResultCallbackHandler.onMapValidationResult(it.resultCode)
        }
        paymentSelectionDestinationForResult = DestinationForResultRegistry.register(this) {
            activityResultCallbackHandler.onPaymentSelectionResult(it.resultCode, it.data)
        }
        onlinePaymentFlowDestinationForResult = DestinationForResultRegistry.register(this) {
            activityResultCallbackHandler.onOnlinePaymentFlowResult(it.resultCode, it.data)
        }
        ageVerificationDestinationForResult = DestinationForResultRegistry.register(this) {
            activityResultCallbackHandler.onAgeVerificationResult(it.resultCode, it.data)
        }
    }

    private fun setupView() {
        // Sent before the handler, launchers and ScreenLoaded, so the view model already holds the
        // PayPal facade when the screen-loaded event arrives.
        viewModel.sendUiEvent(PayPalInitialised(payPalPaymentsFacade))
        activityResultCallbackHandler = ActivityResultCallbackHandler(viewModel)

        customerDetailComposeActions = CustomerDetailComposeActions(
            activity = this,
            viewModel = viewModel,
            moneyFormatter = moneyFormatter,
            checkoutFeatures = checkoutFeatures,
            appLocaleProvider = appLocaleManager,
        )

        // Must come before observeNavigationState, whose collector passes these lateinit
        // destinations to NavigationHandler.
        registerActivityResultLaunchers()
        observeNavigationState()

        // Sent only after navigation collection has been launched.
        viewModel.sendUiEvent(ScreenLoaded)

        setContent {
            FeesSheetScaffold(
                safeDrawingContentPadding = true,
                windowInfo = WindowInfoProvider.windowInfo(this@CustomerDetailsActivity),
            ) {

                // Any layout mode other than Compact counts as expanded, and it is re-evaluated
                // whenever this content recomposes.
                val isExpandedScreen =
                    WindowSizeClassHelper.layoutMode(this@CustomerDetailsActivity) != LayoutMode.Compact

                // The fragment manager and finish are passed as lambdas, so the screen reads or
                // calls them only when needed rather than at composition time.
                CustomerDetailsScreen(
                    viewModel = viewModel,
                    customerDetailsActions = customerDetailComposeActions,
                    isRegularScreen = isExpandedScreen,
                    activeAgeVerificationStateResolver = activeAgeVerificationStateResolver,
                    supportFragmentManagerProvider = { supportFragmentManager },
                    finishActivity = { finish() }
                )
            }
        }
    }
}
