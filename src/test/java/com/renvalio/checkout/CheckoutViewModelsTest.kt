/*
 * Drives the checkout view models end to end against a locally started backend stub under
 * Robolectric. Each test creates a basket through the basket service and gives its id to the
 * customer details view model. It then sends UI events and polls state with await, which idles the
 * main looper between reads so that results posted to the main thread arrive. Orders and payments
 * made through one view model are then checked through the order service or through the polling
 * and web payment view models, all built from the same Retrofit instance.
 */
package com.renvalio.checkout

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import appconfig.AppInfo
import appconfig.CountryCode
import com.renvalio.basketapi.network.api.BasketService
import com.renvalio.checkout.customerdetails.view.events.CustomerDetailsChanged
import com.renvalio.checkout.customerdetails.view.events.DeliveryAddressChanged
import com.renvalio.checkout.customerdetails.view.events.PlaceOrderClicked
import com.renvalio.checkout.customerdetails.view.events.ScreenLoaded
import com.renvalio.checkout.customerdetails.viewmodel.CustomerDetailsViewModel
import com.renvalio.checkout.di.CommerceNetworkModule
import com.renvalio.navigation.destinations.checkout.CheckoutDispatcherData
import com.renvalio.ordersapi.data.remote.service.OrderOrchestratorService
import com.renvalio.payments.nativepolling.domain.model.PaymentNativePollingIntent
import com.renvalio.payments.nativepolling.domain.model.PaymentPollingDispatcherData
import com.renvalio.payments.nativepolling.viewmodel.PaymentsNativePollingViewModel
import com.renvalio.payments.paymentswebview.viewmodel.InitiateOnlinePaymentWebViewModel
import com.renvalio.payments.paymentswebview.viewmodel.ViewModelEvent
import com.renvalio.payments.paymentswebview.viewmodel.ViewState
import com.renvalio.stub.BackendServer
import environment.Environment
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import oy.NavigationEvent
import paymentstatus.PaymentStatus
import requests.BasketProduct
import viewmodel.PaymentProvidersViewModel
import viewmodel.PaymentProvidersViewModelEvents.PaymentOptionsRequested
import viewmodel.PaymentProvidersViewModelEvents.SavedPaymentMethodDeleted
import requests.CreateBasketRequest
import retrofit2.create

@RunWith(RobolectricTestRunner::class)
class CheckoutViewModelsTest {
    private val server = BackendServer().start()
    private val retrofit = CommerceNetworkModule.retrofit(Environment.PRODUCTION)
    private val appInfo = AppInfo("app", "uk", "1.0", 1, "debug")

    @After
    fun stop() = server.stop()

    /** Runs the main looper until [value] answers non-null (the view models resume on main). */
    private fun <T> await(value: () -> T?): T {
        // Polls up to 500 times with a 10 ms sleep each time, so a condition that never holds
        // fails after roughly five seconds plus idle time instead of hanging.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // The first non-null answer ends the wait at once and is returned to the caller.
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun checkout(): CustomerDetailsViewModel {
        // The basket is created synchronously with runBlocking before the view model exists,
        // because the view model receives only the basket id through CheckoutDispatcherData.
        val basket = runBlocking {
            retrofit.create(BasketService::class.java)
                .createBasket(CreateBasketRequest("pizza-palace", null, "delivery", listOf(BasketProduct("p1", 2))), "en-GB", true, null, null, null)
                .body()!!
        }
        // retrofit.create() with no argument infers the service interface from the constructor
        // parameter type.
        return CustomerDetailsViewModel(CheckoutDispatcherData(basket.basketId), retrofit.create(), CountryCode.UK, appInfo, SavedStateHandle())
    }

    /**
     * Reduces the current validation issues to their codes so they can be compared with plain
     * string lists.
     */
    private fun CustomerDetailsViewModel.issues() = state.value.details.issues.map { it.code }

    /**
     * The default phone number passes validation; a test passes a different one to provoke
     * PHONE_NUMBER_INVALID.
     */
    private fun CustomerDetailsViewModel.fill(phone: String = "07700 900123") {
        sendUiEvent(CustomerDetailsChanged("Alex", "Smith", phone))
        sendUiEvent(DeliveryAddressChanged(listOf("22 Baker Street"), "London", "NW1 6XE"))
    }

    private fun CustomerDetailsViewModel.place(paymentType: String): NavigationEvent {
        sendUiEvent(PlaceOrderClicked(paymentType))
        // NavigationEvent.None is mapped to null, so await keeps idling until a real navigation
        // event is emitted.
        return await { navigationState.value.consume()?.takeIf { it != NavigationEvent.None } }
    }

    @Test
    fun customerDetailsAreFilledAndValidatedByTheService() {
        val vm = checkout()
        vm.sendUiEvent(ScreenLoaded)
        // Waits for the checkout to be loaded, so the issues asserted below come from the service.
        await { vm.state.value.checkout }
        // The list is compared in order and the name code appears twice, so any change to issue
        // ordering or de-duplication breaks this assertion.
        assertEquals(listOf("CUSTOMER_NAME_REQUIRED", "CUSTOMER_NAME_REQUIRED", "PHONE_NUMBER_REQUIRED", "DELIVERY_ADDRESS_REQUIRED"), vm.issues())

        // Placing an order while issues remain copies the issue codes into errorCodes, which the
        // next assertion compares with the issue list.
        vm.sendUiEvent(PlaceOrderClicked("cash"))
        await { vm.state.value.errorCodes.takeIf { it.isNotEmpty() } }
        assertEquals(vm.issues(), vm.state.value.errorCodes)

        vm.fill(phone = "call me")
        // Waits until both the stored phone number and the issue count reflect this fill, so the
        // assertion does not read a state between updates.
        await { vm.state.value.checkout?.customer?.phoneNumber?.takeIf { it == "call me" && vm.issues().size == 1 } }
        assertEquals(listOf("PHONE_NUMBER_INVALID"), vm.issues())

        vm.fill()
        // A valid fill makes the checkout fulfillable, and the issue list must then be empty.
        await { vm.state.value.checkout?.takeIf { it.isFulfillable } }
        assertEquals(emptyList<String>(), vm.issues())
    }

    @Test
    fun cashOrderIsPlaced() {
        val vm = checkout()
        vm.fill()
        await { vm.state.value.checkout?.takeIf { it.isFulfillable } }
        // The cast throws ClassCastException if a cash order navigates anywhere other than order
        // confirmation.
        val placed = vm.place("cash") as NavigationEvent.OrderConfirmation

        // The order id from navigation is looked up directly on the order service, which shows the
        // order exists on the backend.
        val order = runBlocking { retrofit.create(OrderOrchestratorService::class.java).getOrderStatus("uk", placed.orderId) }
        assertEquals(placed.orderId, order.orderId)
        assertTrue(placed.orderReference!!.isNotEmpty())
    }

    @Test
    fun onlinePaymentIsStartedAndPolled() {
        val vm = checkout()
        vm.fill()
        await { vm.state.value.checkout?.takeIf { it.isFulfillable } }
        // A card payment leads to OnlinePayment, which carries the payment id and the provider
        // page URL used below.
        val online = vm.place("card") as NavigationEvent.OnlinePayment
        // Builds a polling view model for the payment, with or without an order id, and starts
        // polling by sending ScreenOpenedIntent.
        val polling = { orderId: String? ->
            PaymentsNativePollingViewModel(PaymentPollingDispatcherData(online.paymentId, orderId, null, null, null), retrofit.create(), CountryCode.UK)
                .apply { handleIntent(PaymentNativePollingIntent.ScreenOpenedIntent) }
        }
        val noOrder = polling(null)
        // Polling a payment that has no order id yet reports FAILED.
        assertEquals(PaymentStatus.FAILED, await { noOrder.paymentStatusState.value }.status)

        // The customer pays on the provider's page, which redirects back with the order it placed.
        val paid = OkHttpClient().newCall(Request.Builder().url(online.pspUrl).post(FormBody.Builder().add("action", "pay").build()).build())
            .execute().use { com.google.gson.JsonParser.parseString(it.body!!.string()).asJsonObject }
        // The redirect handler and the second poll must both report this order id from the
        // provider page.
        val orderId = paid.get("orderId").asString
        val web = InitiateOnlinePaymentWebViewModel(retrofit.create(), CountryCode.UK)
        // handleUrlLoading returns true when it handles the success redirect, and it publishes
        // Success with the order id passed to it.
        assertTrue(web.handleUrlLoading("renvalio://payment?status=success", "renvalio", "payment", "", "success", orderId))
        assertEquals(ViewModelEvent.Success(orderId), web.loadedUrlState.value.value)

        val paidOrder = polling(orderId)
        // PENDING is skipped so the wait ends only on a final status.
        val status = await { paidOrder.paymentStatusState.value?.takeIf { it.status != PaymentStatus.PENDING } }
        // The session id reported by polling must equal the order id returned by the provider
        // page.
        assertEquals(PaymentStatus.SUCCESS to orderId, status.status to status.sessionId)

        // A paid payment can no longer be cancelled.
        web.cancelPayment(online.paymentId)
        // The Loading state is skipped, so the first settled cancel result must be an error
        // message.
        assertTrue(await { web.cancelPaymentLiveData.value?.value?.takeIf { it != ViewState.Loading } } is ViewState.ErrorMessage)
    }

    @Test
    fun paymentOptionsAreListedAndASavedCardIsRemoved() {
        val vm = PaymentProvidersViewModel(retrofit.create(), CountryCode.UK)
        vm.dispatchUiEvent(PaymentOptionsRequested("renvalio", "delivery", "basket-1"))
        val loaded = await { vm.state.value.takeIf { !it.isLoading } }
        // Order matters here: four methods are returned, and cash is the only one not marked as an
        // online payment.
        assertEquals(listOf("cash" to false, "card" to true, "voucher" to true, "googlepay" to true), loaded.paymentMethods.map { it.paymentType to it.isOnlinePayment })
        // Exactly one saved card is expected before deletion.
        assertEquals(listOf("card-1"), loaded.savedPaymentMethods.map { it.choiceId })

        vm.dispatchUiEvent(SavedPaymentMethodDeleted("card", "card-1"))
        // Deleting the saved card sets isDeleted and leaves no saved payment methods.
        assertEquals(emptyList<String>(), await { vm.state.value.takeIf { it.isDeleted } }.savedPaymentMethods)
        // Deleting the same card again yields an error state, yet isDeleted stays true, so the
        // flag from the first deletion is carried into later states.
        vm.dispatchUiEvent(SavedPaymentMethodDeleted("card", "card-1"))
        assertTrue(await { vm.state.value.takeIf { it.isError } }.isDeleted)
    }
}
