/*
 * Backs a tip screen: it loads tip percentages, payment methods, banks, currency and a
 * distribution policy into LiveData, places a tip payment and tracks its outcome. loadInitialData
 * chains the loading use cases in one coroutine, and any error or empty result ends in
 * loadInitialDataFailed. confirmTip either asks the view to start Google Pay, then expects to be
 * called again with its JSON, or places the payment. A link answer opens a browser whose return
 * Uri feeds onBrowserResult, and getTippingPaymentStatus then polls while an invoiceKey is held.
 * Every card state goes through setPaymentState, and arguments must be assigned before any other
 * call.
 */
package com.telvinor.android.tipping

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.telvinor.android.asCurrencyString
import com.telvinor.android.analytics.AnalyticsClickedSupportLink
import com.telvinor.android.analytics.AnalyticsPaymentMethodMapper
import com.telvinor.android.analytics.AnalyticsScreenName
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.payment.GetRecentlyUsedIDealBank
import com.telvinor.android.core.payment.SaveRecentlyUsedIDealBank
import com.telvinor.android.core.tipping.mapper.ReadableTippingPaymentsMapper
import com.telvinor.android.core.tipping.model.ReadableTippingBank
import com.telvinor.android.core.tipping.model.ReadableTippingPaymentMethod
import com.telvinor.android.core.tipping.usecase.GetCurrency
import com.telvinor.android.core.tipping.usecase.GetTipAmount
import com.telvinor.android.core.tipping.usecase.GetTipDistributionPolicy
import com.telvinor.android.core.tipping.usecase.GetTippingPaymentMethods
import com.telvinor.android.core.tipping.usecase.GetTippingPaymentStatus
import com.telvinor.android.core.tipping.usecase.GetTippingPercentages
import com.telvinor.android.domain.tipping.payment.TipPayment
import com.telvinor.android.domain.tipping.paymentstatus.model.TippingPaymentStatus
import com.telvinor.android.domain.tipping.paymentstatus.model.TippingPaymentStatusEnum
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.config.country.currencyCode
import com.telvinor.android.repositories.config.country.isGooglePaySupportedCountry
import com.telvinor.android.repositories.sharedprefs.Prefs
import com.telvinor.android.repositories.tipping.model.TipDistributionPolicy
import com.telvinor.android.ui.widget.CardState
import com.telvinor.android.usecase.ClearOrderDetails
import com.telvinor.android.usecase.PlaceTipPayment
import com.telvinor.android.util.Result
import com.telvinor.android.util.SingleLiveEvent
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

class TipDriverViewModel @Inject constructor(
    configRepository: ConfigRepository,
    private val getTippingPercentages: GetTippingPercentages,
    private val getTipAmount: GetTipAmount,
    private val placeTipPayment: PlaceTipPayment,
    private val clearOrderDetails: ClearOrderDetails,
    private val getTippingPaymentMethods: GetTippingPaymentMethods,
    private val readableTippingPaymentsMapper: ReadableTippingPaymentsMapper,
    private val getCurrency: GetCurrency,
    private val getTippingPaymentStatus: GetTippingPaymentStatus,
    private val getRecentlyUsedIDealBank: GetRecentlyUsedIDealBank,
    private val saveRecentlyUsedIDealBank: SaveRecentlyUsedIDealBank,
    private val getTipDistributionPolicy: GetTipDistributionPolicy,
    private val analyticsPaymentMethodMapper: AnalyticsPaymentMethodMapper,
    private val analyticsTippingStatusConverter: AnalyticsTippingStatusConverter,
    dispatchers: CoroutineContextProvider
) : BaseViewModel(configRepository, dispatchers) {

    /**
     * Percentages offered as tip choices; they are posted once from loadInitialData.
     */
    val tipOptions: LiveData<List<Int>> = MutableLiveData()

    val tipPercentage: LiveData<Int> = MutableLiveData()

    val tipAmount: LiveData<BigDecimal> = MutableLiveData()

    /**
     * Derived by formatting each tipAmount with the member extension below, so it uses the
     * inherited country and language; it stays empty until tipAmount gets a value.
     */
    val formattedTipAmount: LiveData<String> =
        tipAmount.map { it.asCurrencyString() }

    /**
     * Holds the already formatted order amount from arguments, set synchronously at the start of
     * loadInitialData.
     */
    val orderTotal: LiveData<String> = MutableLiveData()

    /**
     * True only while placeTipPayment is running inside confirmTip.
     */
    val loadingPaymentUrl: LiveData<Boolean> = MutableLiveData()

    /**
     * One-shot UI commands: start the Google Pay sheet with these payment details, open the Google
     * Pay app instead, or open a payment URL in the browser.
     */
    val startGooglePayment: LiveData<GooglePayData> = SingleLiveEvent()
    val startGooglePayApp: LiveData<Unit> = SingleLiveEvent()
    val startBrowser: LiveData<String> = SingleLiveEvent()

    /**
     * Posted only by setPaymentState; null means the card is reset, as after restartTipping.
     */
    val paymentState: LiveData<CardState> = MutableLiveData()

    val paymentMethods: LiveData<List<ReadableTippingPaymentMethod>> = MutableLiveData()

    /**
     * Banks of the currently selected method; null when that method has none or loading failed.
     */
    val paymentBanks: LiveData<List<ReadableTippingBank>> = MutableLiveData()

    val selectedPaymentMethod: LiveData<ReadableTippingPaymentMethod> = MutableLiveData()

    val selectedPaymentBank: LiveData<ReadableTippingBank> = MutableLiveData()

    /**
     * Set to an empty string when GetCurrency fails, so the tracking calls see a non-null value
     * either way.
     */
    val currency: LiveData<String> = MutableLiveData()
    val tipDistributionPolicy: LiveData<TipDistributionPolicy> = MutableLiveData()

    /**
     * Set by restartTipping; once true, any later cancelled, failed or timed-out state is shown as
     * ERROR_NO_RETRY instead.
     */
    internal var hasRetried = false
    /**
     * Invoice of the last placed payment; getTippingPaymentStatus only polls while it is non-null,
     * and every cancelled, failed or timed-out state clears it.
     */
    internal var invoiceKey: String? = null
    /**
     * Must be assigned before loadInitialData, confirmTip or the tracking calls, since they read
     * it and reading a lateinit property before assignment throws.
     */
    lateinit var arguments: TipDriverArguments

    /**
     * Switched by the view; when false, a Google Pay confirmation opens the Google Pay app rather
     * than the in-app payment sheet.
     */
    private var googlePayEnabled = true

    /**
     * Encoded query of the browser return Uri, forwarded with the invoice key on each status
     * request.
     */
    internal var paymentQuery: String? = null
    internal var paymentStatusJob: Job? = null
    /**
     * Subtracted from the fixed retry window to size the next polling job; this class only ever
     * resets it to zero.
     */
    internal var paymentStatusJobElapsedTime = 0L

    /**
     * The order total is posted at once, and the coroutine then loads percentages, methods and the
     * policy in sequence. updateCurrency starts as soon as launch returns, so it runs alongside
     * that chain, not after it.
     */
    fun loadInitialData() {
        mutable(orderTotal).postValue(arguments.orderAmount.asCurrencyString())
        launch {
            val getTippingPercentagesResult = getTippingPercentages.execute()
            when {
                getTippingPercentagesResult is Result.Success &&
                        getTippingPercentagesResult.value.percentages.isNotEmpty() -> {

                    // Destructures the first and third components, the list and the default. The
                    // default is applied through updateTipPercentage, so the tip amount is
                    // requested as well.
                    getTippingPercentagesResult.value.let { (percentages, _, defaultPercentage) ->
                        mutable(tipOptions).postValue(percentages)
                        updateTipPercentage(defaultPercentage)

                        val getTippingPaymentMethodsResult = getTippingPaymentMethods.execute()
                        when {
                            getTippingPaymentMethodsResult is Result.Success &&
                                    getTippingPaymentMethodsResult.value.isNotEmpty() -> {

                                // Methods are mapped to readable form and then lose the Google Pay
                                // entry when it cannot be used; if that leaves nothing, loading
                                // counts as failed.
                                val readablePayments = filterGooglePay(
                                    readableTippingPaymentsMapper.map(getTippingPaymentMethodsResult.value)
                                )
                                when {
                                    readablePayments.isNotEmpty() -> {
                                        // Methods are posted before the policy request, so a later
                                        // policy failure nulls lists the view may already have
                                        // shown.
                                        updatePaymentsInfo(readablePayments)
                                        // Copying arguments into a local lets the compiler
                                        // smart-cast the lateinit property, mapping each argument
                                        // kind onto the matching policy parameters.
                                        when (val tipDistributionPolicyParams = arguments) {
                                            is TipDriverArguments.OrderBased ->
                                                GetTipDistributionPolicy.Parameters.OrderBased(
                                                    orderId = tipDistributionPolicyParams.orderId
                                                )

                                            is TipDriverArguments.RestaurantBased ->
                                                GetTipDistributionPolicy.Parameters.RestaurantBased(
                                                    restaurantId = tipDistributionPolicyParams.restaurantId
                                                )

                                        }.let { getTipDistributionPolicyParams ->
                                            val tipDistributionPolicyResult = getTipDistributionPolicy.execute(
                                                parameters = getTipDistributionPolicyParams
                                            )

                                            if (tipDistributionPolicyResult is Result.Success) {
                                                mutable(tipDistributionPolicy).postValue(tipDistributionPolicyResult.value)
                                            } else {
                                                loadInitialDataFailed()
                                            }
                                        }
                                    }
                                    else -> loadInitialDataFailed()
                                }
                            }

                            // A successful but empty list is logged as a throwable before failing,
                            // unlike the plain error branch.
                            getTippingPaymentMethodsResult is Result.Success &&
                                    getTippingPaymentMethodsResult.value.isEmpty() -> {
                                TakeawayLog.log(Throwable("getTippingPaymentMethods returned empty list"))
                                loadInitialDataFailed()
                            }

                            else -> loadInitialDataFailed()
                        }
                    }

                }

                else -> loadInitialDataFailed()
            }
        }
        updateCurrency()
    }

    /**
     * Clears the method list, the bank list and the selected bank, cancels any polling and resets
     * its elapsed time. The selected method, tip values and policy keep their current values.
     */
    internal fun loadInitialDataFailed() {
        mutable(paymentMethods).postValue(null)
        mutable(paymentBanks).postValue(null)
        mutable(selectedPaymentBank).postValue(null)
        paymentStatusJob?.cancel()
        paymentStatusJobElapsedTime = 0L
    }

    /**
     * Runs in its own coroutine, independent of the loading chain.
     */
    internal fun updateCurrency() {
        launch {
            when (val currencyResult = getCurrency.execute()) {
                is Result.Success -> mutable(currency).postValue(currencyResult.value)
                is Result.Error -> mutable(currency).postValue("")
            }
        }
    }

    /**
     * Picks the initially selected method from the stored last payment method id. indexOf gives -1
     * when that id is absent, and both -1 and 0 fall back to the first entry, which for 0 is the
     * same item. For example, ids [10, 20] with 20 stored give index 1, so method 20 is selected.
     */
    private fun updatePaymentsInfo(readablePayments: List<ReadableTippingPaymentMethod>) {

        val favouriteIndex = (Prefs.Payment.lastPaymentMethod.get()
            .toInt()).let { favouritePaymentId ->
            readablePayments.map { it.paymentMethodId }.indexOf(favouritePaymentId)
        }

        val payment = if (favouriteIndex > 0) {
            readablePayments[favouriteIndex]
        } else {
            readablePayments.first()
        }

        mutable(paymentMethods).postValue(readablePayments)
        // Only a method with banks fills the bank list and preselects the recently used bank;
        // otherwise the bank LiveData keep their previous values.
        if (payment.banks.isNotEmpty()) {
            mutable(paymentBanks).postValue(payment.banks)
            mutable(selectedPaymentBank).postValue(getRecentlyUsedIDealBankName(payment.banks))
        }
        mutable(selectedPaymentMethod).postValue(payment)
    }

    /**
     * Posts the percentage immediately. tipAmount itself is never posted in this class, and the
     * use case receives the view model as its third argument.
     */
    fun updateTipPercentage(percentage: Int) {
        mutable(tipPercentage).postValue(percentage)
        launch { getTipAmount.execute(arguments, percentage, this@TipDriverViewModel) }
    }

    /**
     * Indices outside the current list are ignored, and so is any call before a posted list has
     * been delivered, since .value only changes once postValue dispatches. A new method resets the
     * bank to its first entry rather than the recently used one. A method without banks nulls both
     * bank values, so confirmTip sends no bank.
     */
    fun setSelectedPaymentMethodIndex(paymentMethodIndex: Int) {
        paymentMethods.value?.let { paymentMethods ->
            if (paymentMethodIndex in 0..paymentMethods.size - 1) {
                paymentMethods[paymentMethodIndex].let { paymentMethod ->
                    mutable(selectedPaymentMethod).postValue(paymentMethod)
                    if (paymentMethod.banks.isNotEmpty()) {
                        mutable(paymentBanks).postValue(paymentMethod.banks)
                        mutable(selectedPaymentBank).postValue(paymentMethod.banks.first())
                    } else {
                        mutable(paymentBanks).postValue(null)
                        mutable(selectedPaymentBank).postValue(null)
                    }
                }
            }
        }
    }

    /**
     * A valid index selects the bank and stores its text as the recently used bank for the next
     * load; an invalid index does nothing.
     */
    fun setSelectedPaymentBankIndex(paymentBankIndex: Int) {
        paymentBanks.value?.let { paymentBanks ->
            if (paymentBankIndex in 0..paymentBanks.size - 1) {
                val bank = paymentBanks[paymentBankIndex]
                mutable(selectedPaymentBank).postValue(bank)
                saveFavouriteBank(bank)
            }
        }
    }

    /**
     * Called twice for Google Pay: first without data, to ask the view for payment details, then
     * again with the returned JSON to place the payment. Throws when no method is selected.
     */
    fun confirmTip(googlePayData: JSONObject? = null) {

        val selectedPaymentMethod = selectedPaymentMethod.value
            ?: throw IllegalStateException("no payment method selected")

        // 30 is the Google Pay payment method id
        if (selectedPaymentMethod.paymentMethodId == 30 && googlePayData == null) {
            if (googlePayEnabled) {
                // Without a tip amount yet, nothing is emitted and the call ends silently.
                tipAmount.value?.let { tip ->
                    invoke(
                        startGooglePayment, GooglePayData(
                            serviceCountry = country.countryInternalCode,
                            countryCode = country.isoCode,
                            tipAmount = tip,
                            currencyCode = country.currencyCode,
                            platform = country.platformName
                        )
                    )

                }
            } else {
                invoke(startGooglePayApp)
            }
            return
        }

        // The payment runs only when a tip amount exists. The loading flag brackets the use case
        // call and is cleared before the result is handled.
        launch {
            tipAmount.value?.let { tip ->
                mutable(loadingPaymentUrl).postValue(true)

                // Both argument kinds share tip, return URL, method, bank and Google Pay data;
                // only order information versus order id differs. The bank is read when the
                // coroutine runs, and the method's value field, not its paymentMethodId, is sent
                // as the method id.
                when (val placeTipPaymentParams = arguments) {
                    is TipDriverArguments.RestaurantBased -> {
                        PlaceTipPayment.Parameters.RestaurantBased(
                            orderInformation = placeTipPaymentParams.orderInformation,
                            tipAmount = tip,
                            returnUrl = placeTipPaymentParams.returnUrl,
                            paymentMethodId = selectedPaymentMethod.value,
                            iDealValue = selectedPaymentBank.value?.value,
                            googlePayData = googlePayData
                        )
                    }
                    is TipDriverArguments.OrderBased -> {
                        PlaceTipPayment.Parameters.OrderBased(
                            orderId = placeTipPaymentParams.orderId,
                            tipAmount = tip,
                            returnUrl = placeTipPaymentParams.returnUrl,
                            paymentMethodId = selectedPaymentMethod.value,
                            iDealValue = selectedPaymentBank.value?.value,
                            googlePayData = googlePayData
                        )
                    }
                }.let { placeTipPaymentParams ->
                    val placeTipPaymentResult = placeTipPayment.execute(placeTipPaymentParams)
                    mutable(loadingPaymentUrl).postValue(false)
                    when (placeTipPaymentResult) {
                        is Result.Success -> {
                            // The invoice key is kept for later status polling. A direct payment
                            // is final at once. A link payment is marked pending and opened in the
                            // browser, and its return arrives in onBrowserResult.
                            placeTipPaymentResult.value.let { tipPayment ->
                                invoiceKey = tipPayment.invoiceKey
                                when (tipPayment) {
                                    is TipPayment.DirectPayment -> {
                                        setPaymentState(CardState.SUCCESS)
                                    }
                                    is TipPayment.ByLink -> {
                                        setPaymentState(CardState.PENDING)
                                        invoke(startBrowser, tipPayment.url)
                                    }
                                }
                            }
                        }
                        is Result.Error -> {
                            // The error cause may be null, so its message is read with a safe call
                            // before logging. The card then goes to FAILED under the usual retry
                            // rule.
                            placeTipPaymentResult.cause.let { error ->
                                TakeawayLog.log("tippingplacepayment failed: ${error?.message}")
                            }

                            setPaymentState(CardState.FAILED)
                        }
                    }
                }
            }

        }
    }

    fun setGooglePayEnabled(enabled: Boolean) {
        googlePayEnabled = enabled
    }

    /**
     * Changes the card state. Cancelled, failed and timeout drop the invoice key so polling cannot
     * resume, and after a retry they become ERROR_NO_RETRY. Success clears stored order details
     * for order-based tips. Any other value, including null, is posted unchanged.
     */
    fun setPaymentState(state: CardState?) {
        var newState = state
        if (state == CardState.CANCELLED || state == CardState.FAILED || state == CardState.TIMEOUT) {
            invoiceKey = null
            if (hasRetried) newState = CardState.ERROR_NO_RETRY

        } else if (state == CardState.SUCCESS) {
            launch { clearOrderDetails() }
        }
        mutable(paymentState).postValue(newState)
    }

    /**
     * The safe cast skips restaurant-based arguments, so only order-based tips clear anything.
     */
    private suspend fun clearOrderDetails() {
        (arguments as? TipDriverArguments.OrderBased)?.let { orderBasedArguments ->
            clearOrderDetails.execute(
                parameters = ClearOrderDetails.Parameters(
                    orderId = orderBasedArguments.orderId
                )
            )
        }
    }

    /**
     * Reads resultCode from the return Uri. For example, resultCode=expired leads to FAILED and
     * resultCode=cancelled to CANCELLED. A missing code or any other value only stores the query
     * for the next status poll and leaves the state unchanged. Matching is exact and
     * case-sensitive, and a null Uri is ignored.
     */
    fun onBrowserResult(resultData: Uri?) {
        resultData?.let { paymentUri ->
            paymentUri.getQueryParameter(
                PAYMENT_STATUS_INTENT_RESULT_CODE
            ).let { resultCode ->
                when {
                    BROWSER_RESULT_CODES_CANCELLED.contains(resultCode) -> setPaymentState(
                        CardState.CANCELLED
                    )
                    BROWSER_RESULT_CODES_FAILED.contains(resultCode) -> setPaymentState(CardState.FAILED)
                    else -> setPaymentQuery(paymentUri)
                }

            }
        }
    }

    private fun setPaymentQuery(paymentUri: Uri) {
        paymentQuery = paymentUri.encodedQuery
    }

    /**
     * Keeps every non-Google-Pay method. Google Pay, the same id confirmTip checks, stays only
     * when both the country and the device support it.
     */
    private fun filterGooglePay(payments: List<ReadableTippingPaymentMethod>): List<ReadableTippingPaymentMethod> {
        return payments.filter {
            it.paymentMethodId != 30
                    || (country.isGooglePaySupportedCountry && arguments.googlePaySupportedDevice)
        }
    }

    /**
     * Starts polling only when no job is active and an invoice exists, so repeated calls during
     * polling do nothing. The job gets the remaining window: with nothing elapsed that is 60000 ms
     * minus 0, with a 5000 ms delay, and the start time is taken before the job launches.
     */
    fun getTippingPaymentStatus() {
        if (paymentStatusJob?.isActive != true) {

            invoiceKey?.let { tipInvoiceId ->
                val getTippingPaymentStatusParams =
                    GetTippingPaymentStatus.Parameters(tipInvoiceId, paymentQuery)
                val startTime = System.currentTimeMillis()
                val duration =
                    PAYMENT_STATUS_REQUEST_RETRY_DURATION - paymentStatusJobElapsedTime

                paymentStatusJob = launch {
                    getTippingPaymentStatus.execute(
                        startTime = startTime,
                        duration = duration,
                        delay = PAYMENT_STATUS_REQUEST_RETRY_DELAY,
                        parameters = getTippingPaymentStatusParams,
                        viewModel = this@TipDriverViewModel
                    )
                }
            }
        }
    }

    /**
     * Maps a polled status onto the card. Success and cancel stop polling, and failure also drops
     * the invoice key. Every other status keeps the card pending without stopping the job.
     */
    internal fun handlePaymentStatusResult(result: TippingPaymentStatus) = when (result.status) {
        TippingPaymentStatusEnum.SUCCESS -> {
            cancelPaymentStatusJob()
            setPaymentState(CardState.SUCCESS)
        }
        TippingPaymentStatusEnum.FAILED -> {
            onFailedPaymentStatus()
        }
        TippingPaymentStatusEnum.CANCELLED -> {
            cancelPaymentStatusJob()
            setPaymentState(CardState.CANCELLED)
        }
        else -> {
            setPaymentState(CardState.PENDING)
        }
    }

    private fun onFailedPaymentStatus() {
        invoiceKey = null
        cancelPaymentStatusJob()
        setPaymentState(CardState.FAILED)
    }

    /**
     * Follows the same steps as the failure path but shows TIMEOUT; once hasRetried is set, it
     * ends as ERROR_NO_RETRY.
     */
    internal fun onTimeoutPaymentStatus() {
        invoiceKey = null
        cancelPaymentStatusJob()
        setPaymentState(CardState.TIMEOUT)
    }

    /**
     * Resets the card to null first and then marks the retry, so only later failures turn into
     * ERROR_NO_RETRY. Polling is cancelled and its elapsed time zeroed, so a new invoice gets the
     * full window.
     */
    fun restartTipping() {
        setPaymentState(null)
        hasRetried = true
        paymentStatusJob?.cancel()
        paymentStatusJobElapsedTime = 0L
    }

    /**
     * Returns Unit, or null when no job was ever started.
     */
    fun cancelPaymentStatusJob() = paymentStatusJob?.cancel()

    /**
     * Binds the inherited country and language, so code in this class formats amounts with a
     * single call, as formattedTipAmount and orderTotal do.
     */
    fun BigDecimal.asCurrencyString(): String = this.asCurrencyString(country, language)

    /**
     * Blocks the calling thread with runBlocking until the stored bank name is read. It then picks
     * the first bank whose text matches that name, ignoring case. An error or no match falls back
     * to the first bank, so allBanks must not be empty.
     */
    private fun getRecentlyUsedIDealBankName(allBanks: List<ReadableTippingBank>): ReadableTippingBank {
        val recentlyUsedIdealBankResult = runBlocking {
            getRecentlyUsedIDealBank.execute()
        }

        val recentlyUsedBankName = when (recentlyUsedIdealBankResult) {
            is Result.Success -> recentlyUsedIdealBankResult.value
            else -> ""
        }

        return allBanks.filter {
            it.text.equals(recentlyUsedBankName, true)
        }.let {
            if (it.isEmpty()) {
                allBanks.first()
            } else {
                it[0]
            }
        }
    }

    /**
     * Runs in a coroutine, so the stored name is written after the selection has been posted.
     */
    private fun saveFavouriteBank(bank: ReadableTippingBank) =
        launch { saveRecentlyUsedIDealBank.execute(bank.text) }

    /**
     * The event title depends on whether the tap was a retry. The referral screen depends on the
     * argument kind: order-based means order history, otherwise order success. Nothing is sent
     * unless method, percentage, amount and currency are all known.
     */
    fun trackTippingButtonClick(tryAgain: Boolean) {
        val screenName = if (tryAgain) {
            analyticsTitleManager.hasClickedTryAgain
        } else {
            analyticsTitleManager.hasClickedAddTip
        }

        val fromScreenName = if (arguments is TipDriverArguments.OrderBased) {
            AnalyticsScreenName.ORDER_HISTORY
        } else {
            AnalyticsScreenName.ORDER_SUCCESS
        }

        val selectedPaymentMethod = selectedPaymentMethod.value
        val tipPercentage = tipPercentage.value
        val tipAmount = tipAmount.value
        val currency = currency.value

        if (selectedPaymentMethod != null && tipPercentage != null && tipAmount != null && currency != null) {
            trackingManager.trackTippingButtonClick(
                analyticsEventTitle = screenName,
                referralScreen = fromScreenName,
                percentage = tipPercentage,
                amount = tipAmount,
                currency = currency,
                paymentMethod = analyticsPaymentMethodMapper.map(selectedPaymentMethod.paymentMethodId),
                linkType = ANALYTICS_TIP_THE_COURIER,
            )
        }
    }

    /**
     * Sends only when the order number and all four current values are non-null; the card state is
     * converted to an analytics status first.
     */
    fun trackHasAddedTip(
        orderNumber: String?,
        paymentStatus: CardState
    ) {
        val selectedPaymentMethod = selectedPaymentMethod.value
        val tipPercentage = tipPercentage.value
        val tipAmount = tipAmount.value
        val currency = currency.value

        if (orderNumber != null && selectedPaymentMethod != null && tipPercentage != null && tipAmount != null && currency != null) {
            trackingManager.trackHasAddedTip(
                analyticsEventTitle = analyticsTitleManager.hasAddedTip,
                percentage = tipPercentage,
                transactionId = orderNumber,
                amount = tipAmount,
                currency = currency,
                paymentMethod = analyticsPaymentMethodMapper.map(selectedPaymentMethod.paymentMethodId),
                paymentStatus = analyticsTippingStatusConverter.convert(paymentStatus)
            )
        }
    }

    /**
     * Forwards straight to the inherited tracking manager with the tipping-info event title.
     */
    fun trackHasTipInfoClicked(orderId: String) {
        trackingManager.trackHasClickedTippingInfo(
            analyticsEventTitle = analyticsTitleManager.hasClickedTippingInfo,
            orderId = orderId
        )
    }

    /**
     * Passes the referral screen and support type through unchanged with the support-link event
     * title.
     */
    fun trackHasClickedCustomerSupportLinkInTippingInfo(
        orderId: String,
        referralScreen: AnalyticsClickedSupportLink.ReferralScreen,
        supportType: AnalyticsClickedSupportLink.SupportType
    ) {
        trackingManager.trackHasClickedCustomerSupportLink(
            analyticsEventTitle = analyticsTitleManager.hasClickedCustomerSupportLinkAtTippingInfo,
            orderId = orderId,
            referralScreen = referralScreen,
            supportType = supportType
        )
    }

    /**
     * Reports the tipping info screen name through the inherited managers.
     */
    fun trackTippingInfoScreenName() {
        trackingManager.trackScreenName(
            screenName = analyticsScreenNameManager.tippingInfo
        )
    }

    /**
     * The delay and window are handed to the status use case on each polling start, and resultCode
     * values are compared exactly against the two lists below.
     */
    companion object {
        private const val PAYMENT_STATUS_REQUEST_RETRY_DELAY = 5000L
        private const val PAYMENT_STATUS_INTENT_RESULT_CODE = "resultCode"
        private const val PAYMENT_STATUS_REQUEST_RETRY_DURATION = 60000L

        val BROWSER_RESULT_CODES_CANCELLED = listOf("cancelled")
        val BROWSER_RESULT_CODES_FAILED = listOf("refused", "failure", "expired")

        /**
         * Link type reported with every tipping button click.
         */
        const val ANALYTICS_TIP_THE_COURIER = "Tip the courier"
    }
}
