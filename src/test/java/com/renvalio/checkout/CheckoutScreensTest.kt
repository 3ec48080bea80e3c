/*
 * Launches the checkout, payment picker and payment polling activities from their navigation
 * destinations under Robolectric and drives their Compose screens through semantics nodes: reading
 * texts, typing with SetText and tapping with OnClick. Results between activities are passed by
 * hand, recording the intent each activity started for a result and delivering the finished
 * activity's code and data back with receiveResult. The server's JSON data is read to check what
 * was ordered, counting only orders beyond those present when the test instance was built. Most
 * waits go through await, which idles the main looper and polls until a value appears or a
 * wall-clock deadline passes.
 */
package com.renvalio.checkout

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.google.gson.JsonParser
import com.renvalio.basketapi.network.api.BasketService
import com.renvalio.checkout.di.CommerceNetworkModule
import com.renvalio.navigation.destinations.checkout.CheckoutDestination
import com.renvalio.navigation.destinations.checkout.CheckoutDispatcherData
import com.renvalio.navigation.destinations.checkout.PaymentPollingDestination
import com.renvalio.navigation.destinations.checkout.SelectPaymentMethodDestination
import com.renvalio.payments.paymentproviders.model.DisplayPaymentSelection
import com.renvalio.stub.BackendServer
import environment.Environment
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import navigation.Destination
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import requests.BasketProduct
import requests.CreateBasketRequest

/** The checkout and payment screens, as the app opens them through their destinations, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CheckoutScreensTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = BackendServer().start()
    /**
     * A getter, so every read sees the server's current data; a missing orders array gives an
     * empty list.
     */
    private val orders get() = server.data.getAsJsonObject("checkout").getAsJsonArray("orders")?.map { it.asJsonObject }.orEmpty()
    /**
     * Counted once while the instance is built, before any test step places an order.
     */
    private val seeded = orders.size

    /** The orders the test placed (the data file holds some already). */
    private val placed get() = orders.drop(seeded)

    @After
    fun stop() = server.stop()

    @Test
    fun detailsTypedPlaceACashOrder() {
        val checkout = openCheckout()
        fill(checkout)
        click(checkout, "Place order")
        // Waits until the confirmation text is shown on the checkout screen.
        await { texts(checkout).takeIf { "Order placed" in it } }

        // single fails the test unless exactly one new order was placed.
        val order = placed.single()
        assertEquals("Alex Smith", order.getAsJsonObject("consumer").get("name").asString)
        // The shown order reference must be the stored order's friendlyId.
        assertTrue(texts(checkout).contains("Order reference: ${order.get("friendlyId").asString}"))
    }

    @Test
    fun detailsTypedAreKeptWhenTheProcessIsRestarted() {
        val checkout = openCheckout()
        fill(checkout)
        choose(checkout, "Card")
        // The checkout's state is saved the way the system saves it before the activity is
        // destroyed.
        val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(checkout, it) }
        // The saved state goes through a parcel, as when the system kills the process.
        val parcel = Parcel.obtain().apply { writeBundle(saved); setDataPosition(0) }
        // A new activity from the same intent, restored from the bundle read out of the parcel,
        // which is then recycled.
        val restarted = launch(checkout.intent, parcel.readBundle(javaClass.classLoader)).also { parcel.recycle() }
        await { texts(restarted).takeIf { "Payment: Card" in it } }
        // Maps each test tag to its node's editable text; every tagged node must carry
        // EditableText, since config[...] throws for a missing key.
        val typed = nodes(restarted).mapNotNull { n -> n.config.getOrNull(SemanticsProperties.TestTag)?.let { it to n.config[SemanticsProperties.EditableText].text } }.toMap()
        assertEquals("Alex" to "07700 900123", typed["firstName"] to typed["phoneNumber"])

        placeOnline(restarted) // paid by card: its page opens
        // Exactly one checkout must exist on the server, and its customer must carry the names
        // typed before the restart.
        val customer = server.data.getAsJsonObject("checkout").getAsJsonObject("checkouts").entrySet().single().value.asJsonObject.getAsJsonObject("customer")
        assertEquals("Alex Smith", "${customer.get("firstName").asString} ${customer.get("lastName").asString}")
    }

    @Test
    fun aChosenTimeIsTheOrdersTime() {
        // Taken before the checkout opens, to bound the time the server answered.
        val before = Instant.now()
        val checkout = openCheckout()
        fill(checkout)
        // The stand-in's first time is the next full hour after it answered (an hour may have begun meanwhile).
        val first = await {
            // Two candidates, the next full hour after before and after now, formatted in the
            // device's zone. For example, before 14:59:50 and now 15:00:05 give "15:00" and
            // "16:00"; the first one the screen shows is used.
            listOf(before, Instant.now()).map { it.truncatedTo(ChronoUnit.HOURS).plus(1, ChronoUnit.HOURS).atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("HH:mm")) }
                .firstOrNull { it in texts(checkout) }
        }
        // Choosing that time must show it as the delivery time and mark the order as not ASAP.
        click(checkout, first)
        await { texts(checkout).takeIf { "Delivery time: $first" in it } }

        click(checkout, "Place order")
        await { texts(checkout).takeIf { "Order placed" in it } }
        assertFalse(placed.single().getAsJsonObject("information").get("isAsap").asBoolean)
    }

    @Test
    fun thePickerListsTheStandInsMethodsButNotGooglePay() {
        // The picker is opened directly with the delivery service usage policy.
        val picker = open(SelectPaymentMethodDestination(SelectPaymentMethodDestination.PaymentSelectionParams(serviceUsagePolicy = "delivery")))
        val shown = await { texts(picker).takeIf { "Card" in it } }
        assertTrue(shown.containsAll(listOf("Cash", "Card", "Gift voucher", "Visa 4242")))
        assertFalse("Google Pay" in shown)

        click(picker, "Card")
        // Picking a method finishes the picker with RESULT_OK and the chosen provider in a
        // parcelable extra.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val selection = shadowOf(picker).resultIntent.getParcelableExtra<DisplayPaymentSelection>(SELECTED)!!
        assertEquals("card" to "Card", selection.providerId to selection.displayName)
    }

    @Test
    fun anOnlinePaymentReturnsToTheAppAndIsPolledUntilPaid() {
        val checkout = openCheckout()
        fill(checkout)
        choose(checkout, "Card")
        val page = placeOnline(checkout)

        // Posts the "pay" action to the page's URL and gets the server's JSON answer.
        val paid = submitPaymentPage(page, "pay")
        // After the page returns, the checkout must start the polling screen; its intent is
        // returned.
        val pollIntent = returnFromPage(checkout, page, paid)
        assertEquals("justorder://payment-polling", pollIntent.dataString)

        val polling = launch(pollIntent)
        // Polling must finish on its own once the server reports the order paid.
        await { polling.takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(polling).resultCode)
        assertEquals(paid.get("orderId").asString, shadowOf(polling).resultIntent.getStringExtra(ORDER_ID))
        // The polling result goes back to the checkout, matched by the intent it was started with.
        deliver(checkout, pollIntent, polling)
        await { texts(checkout).takeIf { "Order placed" in it } }
        // The stored order's first payment must use the card method chosen.
        assertEquals("Card", placed.single().getAsJsonObject("payment").getAsJsonArray("payments")[0].asJsonObject.get("paymentMethod").asString)
    }

    @Test
    fun aMissingPhoneNumberKeepsTheOrderFromBeingPlaced() {
        val checkout = openCheckout()
        // An empty phone number must block the order with both a field message and the error code.
        fill(checkout, phone = "")
        click(checkout, "Place order")
        val shown = await { texts(checkout).takeIf { t -> t.any { it.startsWith("Your order could not be placed") } } }
        assertTrue(shown.contains("Enter a phone number"))
        assertTrue(shown.any { it.contains("PHONE_NUMBER_REQUIRED") })
        assertTrue(placed.isEmpty())
    }

    @Test
    fun aRefusedOrderShowsItsCause() {
        // A single item is below the restaurant's minimum order value, so the server refuses the
        // order.
        val checkout = openCheckout(quantity = 1)
        fill(checkout)
        click(checkout, "Place order")
        val shown = await { texts(checkout).firstOrNull { it.startsWith("Your order could not be placed") } }
        assertEquals("Your order could not be placed: MINIMUM_ORDER_VALUE_NOT_MET", shown)
        assertTrue(placed.isEmpty())
    }

    @Test
    fun aFailedPaymentComesBackToTheCheckoutUnpaid() {
        val checkout = openCheckout()
        fill(checkout)
        choose(checkout, "Gift voucher")
        val page = placeOnline(checkout)

        val failed = submitPaymentPage(page, "pay")
        // The gift voucher's payment page answers with a Failed status.
        assertEquals("Failed", failed.get("status").asString)
        // A failed payment finishes the page with RESULT_CANCELED, and returnFromPage then gives
        // back an empty Intent.
        returnFromPage(checkout, page, failed, expectedResult = Activity.RESULT_CANCELED)
        val shown = await { texts(checkout).firstOrNull { it.startsWith("Your order could not be placed") } }
        assertEquals("Your order could not be placed: PAYMENT_FAILED", shown)
        assertTrue(placed.isEmpty())
    }

    @Test
    fun pollingAnOrderThatNeverComesTimesOut() {
        // Polls an order id the server does not know.
        val polling = open(PaymentPollingDestination("payment-9", "o-999"))
        // Each poll waits 3 s (the looper's clock) after the stand-in answered that there is no such order.
        await(seconds = 90) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); polling.takeIf { it.isFinishing } }
        // After timing out, polling must finish cancelled with the failure extra set to "failed".
        assertEquals(Activity.RESULT_CANCELED, shadowOf(polling).resultCode)
        assertEquals("failed", shadowOf(polling).resultIntent.getStringExtra(FAILED))
    }

    // ---- the flow's steps

    private fun openCheckout(quantity: Int = 2): Activity {
        // Creates a basket for product p1 at the given quantity through the basket service; the
        // non-null body assertion fails the test if there is none.
        val basket = runBlocking {
            CommerceNetworkModule.retrofit(Environment.PRODUCTION).create(BasketService::class.java)
                .createBasket(CreateBasketRequest("pizza-palace", null, "delivery", listOf(BasketProduct("p1", quantity))), "en-GB", true, null, null, null)
                .body()!!
        }
        // The checkout screen is opened for the new basket's id.
        val checkout = open(CheckoutDestination(CheckoutDispatcherData(basket.basketId)))
        // Seeing "Place order" means the screen has loaded.
        await { texts(checkout).takeIf { "Place order" in it } }
        return checkout
    }

    private fun fill(checkout: Activity, phone: String = "07700 900123") {
        // Each entry's tag finds the text field, and SetText types its value; the phone can be
        // overridden, for example with "" to leave it blank.
        mapOf("firstName" to "Alex", "lastName" to "Smith", "phoneNumber" to phone, "addressLine" to "22 Baker Street", "locality" to "London", "postalCode" to "NW1 6XE")
            .forEach { (tag, text) -> node(checkout) { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.config[SemanticsActions.SetText].action!!(AnnotatedString(text)) }
        // Lets the typed text settle before the next step.
        idle()
    }

    /** Picks [method] on the payment picker the checkout opens, and hands the choice back. */
    private fun choose(checkout: Activity, method: String) {
        // "Change" makes the checkout start the picker for a result.
        click(checkout, "Change")
        // nextStartedActivityForResult removes the recorded start, so each call sees only starts
        // not yet handled.
        val request = await { shadowOf(checkout).nextStartedActivityForResult }
        val picker = launch(request.intent)
        await { texts(picker).takeIf { method in it } }
        click(picker, method)
        // The picker's result is delivered against the same request intent, so the checkout can
        // match it.
        deliver(checkout, request.intent, picker)
        await { texts(checkout).takeIf { "Payment: $method" in it } }
    }

    /** Places the order and opens the provider's page the checkout goes to. */
    private fun placeOnline(checkout: Activity): Activity {
        click(checkout, "Place order")
        // Placing an online order must start the provider's page for a result.
        val request = await { shadowOf(checkout).nextStartedActivityForResult }
        assertEquals("justorder://online-payment", request.intent.dataString)
        // The request intent is kept in pending, because returnFromPage later needs it to deliver
        // the page's result.
        return launch(request.intent).also { pending = request.intent }
    }

    /**
     * Set by placeOnline and read by returnFromPage, so placeOnline must run first.
     */
    private var pending: Intent? = null

    /** What the customer does on the provider's page (shown in the WebView): the stand-in's answer. */
    private fun submitPaymentPage(page: Activity, action: String) = await { views(page.window.decorView).filterIsInstance<WebView>().firstOrNull() }.let { web ->
        val url = shadowOf(web).lastLoadedUrl
        assertTrue(url.startsWith(server.url))
        // Posts the chosen action as a form and parses the JSON body; use closes the response.
        OkHttpClient().newCall(Request.Builder().url(url).post(FormBody.Builder().add("action", action).build()).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** The page redirects to the app's return address; the page's result goes back to the checkout, which may go on. */
    private fun returnFromPage(checkout: Activity, page: Activity, answer: com.google.gson.JsonObject, expectedResult: Int = Activity.RESULT_OK): Intent {
        // The page must hold exactly one WebView.
        val web = views(page.window.decorView).filterIsInstance<WebView>().single()
        // The page's client must take over the return address, which it shows by returning true.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, answer.get("returnUrl").asString))
        await { page.takeIf { it.isFinishing } }
        // The page's result code tells success from failure.
        assertEquals(expectedResult, shadowOf(page).resultCode)
        // The page's result goes back to the checkout under the intent placeOnline stored.
        deliver(checkout, pending!!, page)
        // On success the checkout starts polling and that start's intent is returned; otherwise an
        // empty Intent is returned.
        return if (expectedResult == Activity.RESULT_OK) await { shadowOf(checkout).nextStartedActivityForResult }.intent else Intent()
    }

    // ---- screens

    private fun open(destination: Destination) = launch(destination.createIntent(app, "justorder"))

    private fun launch(intent: Intent, saved: Bundle? = null): Activity {
        // The class comes from the package manager's resolution of the intent; the assertion fails
        // if no activity matches.
        val name = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        // setup() runs the activity up to resumed and visible; setup(saved) does the same while
        // restoring from the saved bundle.
        @Suppress("UNCHECKED_CAST")
        // A copy: building the activity names its class on the intent, and a result is matched to the intent as started.
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, Intent(intent)).run { if (saved == null) setup() else setup(saved) }.get()
        // Lets the new screen's first work run before returning it.
        idle()
        return activity
    }

    private fun deliver(caller: Activity, request: Intent, finished: Activity) {
        // The result is matched to the caller's pending request by that intent and carries the
        // finished activity's code and data.
        shadowOf(caller).receiveResult(request, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
        idle()
    }

    /**
     * Advances the looper's clock by 100 ms, running every task that becomes due in that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun <T> await(seconds: Int = 20, value: () -> T?): T {
        // Wall-clock deadline: 20 seconds unless the caller gives more.
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            idle()
            // Returns the first non-null value the block produces.
            value()?.let { return it }
            Thread.sleep(20)
        }
        // Reports a timeout as a test failure.
        throw AssertionError("timed out")
    }

    /**
     * All views in depth-first order, each parent before its children.
     */
    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun nodes(activity: Activity): List<SemanticsNode> {
        // Depth-first over the semantics tree, each node before its children.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        // Each Compose root adds its unmerged tree, so every node keeps only its own properties.
        return views(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /**
     * The first matching node; first throws if none matches.
     */
    private fun node(activity: Activity, match: (SemanticsNode) -> Boolean) = nodes(activity).first(match)

    /**
     * The node's own Text values, or none if it has no Text property.
     */
    private fun SemanticsNode.ownTexts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * All texts on every Compose root of the activity.
     */
    private fun texts(activity: Activity) = nodes(activity).flatMap { it.ownTexts() }

    /** Taps the clickable node that shows [text] (itself or in its children). */
    private fun click(activity: Activity, text: String) {
        // True if the node or any descendant shows the text.
        fun shows(node: SemanticsNode): Boolean = text in node.ownTexts() || node.children.any { shows(it) }
        // Among clickable nodes showing the text, the last in depth-first order is the innermost.
        // For example, a clickable row containing a clickable "Card" button picks the button.
        nodes(activity).last { it.config.getOrNull(SemanticsActions.OnClick) != null && shows(it) }.config[SemanticsActions.OnClick].action!!()
        idle()
    }

    private companion object {
        /**
         * Extra names read from the result intents of the picker and the polling screen.
         */
        const val SELECTED = "com.renvalio.checkout.EXTRA_PAYMENT_PROVIDER_SELECTED_PARAMS"
        const val ORDER_ID = "com.renvalio.checkout.EXTRA_ONLINE_ORDER_ID"
        const val FAILED = "com.renvalio.checkout.EXTRA_ONLINE_PAYMENT_FAILED"
    }
}
