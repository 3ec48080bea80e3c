/*
 * Exercises the commerce service interfaces directly against the backend stub, with no view models
 * in between. A plain Retrofit instance with a kotlinx.serialization converter creates one client
 * per service. Small helpers create a basket, apply JSON Patch updates to its checkout, fill in
 * valid customer and address details and pay. Tests follow the order the backend requires: a
 * basket is created, its checkout is filled, and only then can a payment produce an order, which
 * is read back through the order service. Errors are asserted by HTTP status where a method
 * returns a Response, and by caught exceptions where it returns a body.
 */
package com.renvalio.checkout

import com.renvalio.basketapi.network.api.BasketService
import com.renvalio.checkout.api.model.request.CheckoutUpdateRequestBody
import com.renvalio.checkout.api.model.request.PayCheckoutRequest
import com.renvalio.checkout.api.model.response.Address
import com.renvalio.checkout.api.model.response.CheckoutLocation
import com.renvalio.checkout.api.model.response.CheckoutResponse
import com.renvalio.checkout.api.model.request.PaymentProviderAuthoriseRequest
import com.renvalio.checkout.api.model.types.PaymentAuthorizeError
import com.renvalio.checkout.api.model.types.PaymentAuthorizeHttpExceptionDeserializer
import com.renvalio.checkout.api.service.CustomerDetailsService
import com.renvalio.checkout.api.service.PaymentService
import com.renvalio.consumer.api.service.IntlConsumerKongService
import com.google.gson.GsonBuilder
import com.privomex.wallet.api.network.WalletService
import consumermodel.AddNewAddressRequest
import consumermodel.IntlAddress
import com.renvalio.ordersapi.data.remote.model.ConsumerReviewRequestBody
import com.renvalio.ordersapi.data.remote.model.ScoresRequestBody
import com.renvalio.ordersapi.data.remote.service.OrderOrchestratorService
import com.renvalio.stub.BackendServer
import environment.Environment
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import requests.BasketProduct
import requests.CreateBasketRequest
import requests.PatchBasketOperation
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@RunWith(RobolectricTestRunner::class)
class CommerceApiTest {
    private val server = BackendServer().start()
    /**
     * Unknown keys are ignored so that responses carrying fields the models do not declare still
     * decode.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * All five services below share this one instance and its converter.
     */
    private val retrofit = Retrofit.Builder().baseUrl(Environment.PRODUCTION.baseUrl())
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType())).build()
    private val baskets = retrofit.create(BasketService::class.java)
    private val checkout = retrofit.create(CustomerDetailsService::class.java)
    private val orders = retrofit.create(OrderOrchestratorService::class.java)
    private val payments = retrofit.create(PaymentService::class.java)
    private val consumer = retrofit.create(IntlConsumerKongService::class.java)

    @After
    fun stop() = server.stop()

    /**
     * Returns the created basket body; the !! throws on an empty body, so a failed creation fails
     * the test here.
     */
    private suspend fun basket(vararg products: BasketProduct, serviceType: String = "delivery") =
        baskets.createBasket(CreateBasketRequest("pizza-palace", null, serviceType, products.toList()), "en-GB", true, null, null, null).body()!!

    /**
     * Each pair becomes one JSON Patch replace operation on a checkout path, and all of them are
     * sent in one request with the json-patch content type.
     */
    private suspend fun update(id: String, vararg ops: Pair<String, kotlinx.serialization.json.JsonElement>) =
        checkout.updateCheckout("uk", id, "application/json-patch+json", ops.map { CheckoutUpdateRequestBody("replace", it.first, it.second) }, "1", "false", "15")

    /**
     * Sets first name, last name, a valid phone number and a delivery address, which clears the
     * required-field issues; the address is encoded with the same Json instance the converter
     * uses.
     */
    private suspend fun fill(id: String): CheckoutResponse = update(
        id,
        "/customer/firstName" to JsonPrimitive("Alex"), "/customer/lastName" to JsonPrimitive("Smith"),
        "/customer/phoneNumber" to JsonPrimitive("07700 900123"),
        "/fulfilment/location" to json.encodeToJsonElement(CheckoutLocation(Address(listOf("22 Baker Street"), "London", null, "NW1 6XE"), null)),
    ).body()!!

    /**
     * Cash is the default payment type; a card payment answers Redirect instead of placing the
     * order.
     */
    private suspend fun pay(id: String, type: String = "cash") =
        checkout.payForCheckout("uk", id, "en-GB", "1", "device", "false", "15", "", PayCheckoutRequest(type))

    @Test
    fun basketIsPricedFromTheMenuAndKeepsItsEdits() = runBlocking {
        val created = basket(BasketProduct("p1", 2, listOf("m1")), BasketProduct("p3"))
        assertEquals(9.0, created.products[0].unitPrice, 0.0)
        // Two p1 with modifier m1 at 9.0 each make 18.0, so the 19.5 subtotal leaves 1.5 for p3;
        // the total is higher because charges are added on top.
        assertEquals(19.5, created.subtotal, 0.0)
        assertEquals(23.34, created.total, 0.0)

        // Replacing the quantity at index 0 with 1 drops the subtotal from 19.5 to 9.0 + 1.5 =
        // 10.5.
        val edited = baskets.patchBasket(created.basketId, listOf(PatchBasketOperation("replace", "/products/0/quantity", JsonPrimitive(1))), true, null)
        assertEquals(10.5, edited.body()!!.subtotal, 0.0)
        // Reading the basket back shows that the patch was stored, not only echoed in the patch
        // response.
        assertEquals(10.5, baskets.getBasket(created.basketId, "en-GB", true, null).body()!!.subtotal, 0.0)
    }

    @Test
    fun theRestaurantsChargesArePricedIntoTheTotalAndTheOrderPlaced() = runBlocking {
        val delivery = basket(BasketProduct("p1", 2), BasketProduct("p3", 2))
        // The adjustments are compared in order, together with their prices.
        assertEquals(listOf("ServiceFee" to 0.99, "BagFee" to 0.1, "ItemDepositGroup" to 0.5), delivery.adjustments.map { it.adjustmentType to it.price })
        assertEquals(23.09, delivery.total, 0.0)
        // The service fee is the delivery's alone; the small order fee is added below its threshold when the request asks for it.
        val collection = baskets.createBasket(CreateBasketRequest("pizza-palace", null, "collection", listOf(BasketProduct("p1"))), "en-GB", true, null, true, null).body()!!
        assertEquals(listOf("BagFee", "SmallOrderFee"), collection.adjustments.map { it.adjustmentType })
        assertEquals(9.1, collection.total, 0.0)

        // The checkout must be filled before paying; pay on an unfilled checkout answers 409, as
        // orderIsPlacedOnlyOnceAndOnlyWhenPaid shows.
        fill(delivery.basketId)
        // Paying with the default cash type returns the new order id inside its status, and that
        // id is used to fetch the order.
        val order = orders.getOrderDetails("uk", pay(delivery.basketId).body()!!.status.orderId!!).body()!!
        assertEquals(23.09, order.paymentInfo.totals.total, 0.0)
        // The order keeps the basket total and the same adjustment list, compared by equality.
        assertEquals(delivery.adjustments, order.basketInfo.adjustments)
    }

    @Test
    fun theBasketsNoteAndSubstitutionPreferenceAreKeptAndGoWithTheOrderPlaced() = runBlocking {
        val id = basket(BasketProduct("p1", 2)).basketId
        // Both fields are set by one patch request holding two replace operations.
        val ops = listOf(PatchBasketOperation("replace", "/note", JsonPrimitive("Ring twice")), PatchBasketOperation("replace", "/substitutionPreference", JsonPrimitive("Remove")))
        baskets.patchBasket(id, ops, true, null)
        val kept = baskets.getBasket(id, "en-GB", true, null).body()!!
        assertEquals("Ring twice" to "Remove", kept.note to kept.substitutionPreference)

        fill(id)
        val order = orders.getOrderDetails("uk", pay(id).body()!!.status.orderId!!).body()!!
        // The basket note reaches the order as the restaurant note, and the substitution
        // preference becomes the substitution response.
        assertEquals("Ring twice", order.information.notes.restaurant)
        assertEquals("Remove", order.basketInfo.summary.substitutionResponse?.preference)
    }

    @Test
    fun basketRulesAndErrors() = runBlocking {
        val small = basket(BasketProduct("p3"))
        // p3 alone is below the minimum for delivery, while the same basket for collection meets
        // it and has no delivery fee.
        assertFalse(small.isMinimumOrderValueMet)
        assertTrue(basket(BasketProduct("p3"), serviceType = "collection").let { it.isMinimumOrderValueMet && it.deliveryFee == 0.0 })

        // The path /products/- appends to the products array, and adding an unknown product is
        // rejected with 400.
        val unknown = baskets.patchBasket(small.basketId, listOf(PatchBasketOperation("add", "/products/-", json.encodeToJsonElement(BasketProduct("nope")))), true, null)
        assertEquals(400, unknown.code())
        // The rejected patch leaves the basket unchanged, still holding its single product.
        assertEquals(1, baskets.getBasket(small.basketId, "en-GB", true, null).body()!!.products.size)
        // These basket methods return a Response, so error statuses are read with code() instead
        // of being thrown.
        assertEquals(404, baskets.getBasket("missing", "en-GB", true, null).code())
    }

    @Test
    fun checkoutDetailsAreFilledAndValidated() = runBlocking {
        val id = basket(BasketProduct("p1", 2)).basketId
        val empty = checkout.getCheckout("uk", id, "application/json", "1", "false", "15").body()!!
        assertFalse(empty.isFulfillable)
        // The codes are compared as a set, so repeated codes and ordering do not matter here.
        assertEquals(setOf("CUSTOMER_NAME_REQUIRED", "PHONE_NUMBER_REQUIRED", "DELIVERY_ADDRESS_REQUIRED"), empty.issues.map { it.code }.toSet())

        val filled = fill(id)
        assertTrue(filled.isFulfillable)
        assertEquals("Alex", filled.customer.firstName)
        // The checkout total is an integer amount; the same two-p1 basket shows a total of 19.59
        // on its order in ordersAreListedWithDetailsAndReviewedOnce.
        assertEquals(1959, filled.purchase.total.amount)
        // single() throws unless there is exactly one delivery option, and that option must be
        // named Standard.
        assertEquals("Standard", checkout.getCheckoutOptions("uk", id, "1", false, false).deliveryOptions!!.options.single().name)
        assertEquals(4, checkout.getFulfilmentTimes("uk", id).times.size)
    }

    @Test
    fun checkoutRulesAndErrors() = runBlocking {
        val id = basket(BasketProduct("p3")).basketId
        fill(id)
        // Updating only the phone to a value containing letters keeps the earlier fill but adds
        // PHONE_NUMBER_INVALID after the minimum order issue.
        val issues = update(id, "/customer/phoneNumber" to JsonPrimitive("12ab")).body()!!.issues
        assertEquals(listOf("MINIMUM_ORDER_VALUE_NOT_MET", "PHONE_NUMBER_INVALID"), issues.map { it.code })
        // The minimum order issue carries the additional subtotal required, as an integer amount.
        assertEquals(850, issues[0].additionalSubtotalRequired)
        // A patch to the purchase total is rejected with 400.
        assertEquals(400, update(id, "/purchase/total" to JsonPrimitive(0)).code())
    }

    @Test
    fun orderIsPlacedOnlyOnceAndOnlyWhenPaid() = runBlocking {
        val unfilled = basket(BasketProduct("p1", 2)).basketId
        // Paying an unfilled checkout is rejected with 409.
        assertEquals(409, pay(unfilled).code())

        val card = basket(BasketProduct("p1", 2)).basketId.also { fill(it) }
        // A card payment answers Redirect and, as the history below shows, places no order.
        assertEquals("Redirect", pay(card, "card").body()!!.status.code)

        val id = basket(BasketProduct("p1", 2)).basketId.also { fill(it) }
        val paid = pay(id).body()!!.status
        assertEquals("Succeeded", paid.code)
        // Paying the same checkout twice is rejected with 409, so each checkout yields at most one
        // order.
        assertEquals(409, pay(id).code())

        val history = orders.getOrders("uk", "").body()!!
        // The history lists the new cash order first and then o-100; no order from the card basket
        // or the unfilled basket appears.
        assertEquals(listOf(paid.orderId, "o-100"), history.orders.map { it.id })
    }

    @Test
    fun ordersAreListedWithDetailsAndReviewedOnce() = runBlocking {
        val id = basket(BasketProduct("p1", 2)).basketId.also { fill(it) }
        val orderId = pay(id).body()!!.status.orderId!!

        val detail = orders.getOrderDetails("uk", orderId).body()!!
        assertEquals("Pizza Palace", detail.restaurantInfo.displayName)
        assertEquals(19.59, detail.paymentInfo.totals.total, 0.0)
        assertEquals(listOf("22 Baker Street"), detail.consumerInfo.deliveryAddress.addressLines)
        assertEquals("Placed", orders.getOrderStatus("uk", orderId).status.status)
        // An unknown order id answers 404 through the Response wrapper.
        assertEquals(404, orders.getOrderDetails("uk", "o-999").code())

        val review = ConsumerReviewRequestBody(ScoresRequestBody(5f, 4f), null, "Hot and fast")
        // The first review is accepted with 204, a second review of the same order conflicts with
        // 409, and the order then reports itself as reviewed.
        assertEquals(204, orders.sendConsumerReview("uk", orderId, consumerReview = review).code())
        assertEquals(409, orders.sendConsumerReview("uk", orderId, consumerReview = review).code())
        assertTrue(orders.getOrderDetails("uk", orderId).body()!!.reviewInfo.isReviewed)
        // A null pagination token means the order list has no further page.
        assertNull(orders.getOrders("uk", "").body()!!.pagination.paginationToken)
    }

    @Test
    fun onlinePaymentWaitsForItsPageAndFailuresReadAsFaults() = runBlocking {
        val id = basket(BasketProduct("p1", 2)).basketId
        // The four payment types must come back in this order.
        assertEquals(listOf("cash", "card", "voucher", "googlepay"), payments.getPaymentOptionPartners("uk", "p", "delivery", id, "en-GB").availablePaymentTypes.map { it.paymentType })

        // This payment method returns a body type, so an error status is thrown as HttpException
        // and caught here; before the fill, card authorisation fails.
        val failure = runCatching { payments.payWithSelectedPaymentMethod("uk", PaymentProviderAuthoriseRequest(id, "card"), "en-GB") }.exceptionOrNull() as HttpException
        val gson = GsonBuilder().registerTypeAdapter(PaymentAuthorizeError::class.java, PaymentAuthorizeHttpExceptionDeserializer()).create()
        // The registered deserializer turns the error body into a PaymentAuthorizeError subtype;
        // here it must be Fault, carrying a checkout issue code.
        val fault = gson.fromJson(failure.response()!!.errorBody()!!.string(), PaymentAuthorizeError::class.java) as PaymentAuthorizeError.Fault
        assertEquals("CUSTOMER_NAME_REQUIRED", fault.errorCode)

        fill(id)
        val pending = payments.payWithSelectedPaymentMethod("uk", PaymentProviderAuthoriseRequest(id, "card"), "en-GB")
        assertEquals("Redirect", pending.status.code)
        // Cancelling the pending payment succeeds once with 204, and a second cancel conflicts
        // with 409.
        assertEquals(204, payments.cancelPayment("uk", pending.id).code())
        assertEquals(409, payments.cancelPayment("uk", pending.id).code())
        // Only one order exists afterwards, so the redirected and cancelled card payment placed
        // none.
        assertEquals(1, orders.getOrders("uk", "").body()!!.orders.size)
    }

    @Test
    fun consumerAddressesAreSavedAndRemoved() = runBlocking {
        // The returned address id is used for the deletion below.
        val added = consumer.addNewAddress(AddNewAddressRequest(IntlAddress(addressName = "Work", line1 = "1 Office Road", zipCode = "E1 6AN")))
        assertEquals(listOf("Home", "Work"), consumer.getAddresses(null).addresses.map { it.addressName })
        // Passing a postcode filters the addresses to those that match it, while null lists them
        // all.
        assertEquals(listOf("Work"), consumer.getAddresses("E1 6AN").addresses.map { it.addressName })
        consumer.deleteAddress(added.addressId)
        assertEquals(listOf("Home"), consumer.getAddresses(null).addresses.map { it.addressName })
        // An address with only a name is rejected; this method returns a body, so the failure
        // surfaces as an exception caught by runCatching.
        assertTrue(runCatching { consumer.addNewAddress(AddNewAddressRequest(IntlAddress(addressName = "Bad"))) }.isFailure)
        // single() requires the wallet to hold exactly one voucher.
        assertEquals("SAVE5", retrofit.create(WalletService::class.java).getVouchersWallet("uk").data.single().code)
    }
}
