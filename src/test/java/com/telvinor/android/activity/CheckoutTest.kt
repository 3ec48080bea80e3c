/*
 * Runs the older flow's checkout end to end under Robolectric against one BackendServer shared by
 * the class. openMenuLink follows the menu link's chain of screens, fillBasket writes the location
 * and basket straight into injected repositories, and checkout() opens ContactFormActivity.
 * fillForm and order type the details and press the order button. The tests then read the server's
 * JSON data, the started activities or the shown dialogs. The server lives for the whole class, so
 * tests compare the orders list's size before and after, or take its last entry.
 */
package com.telvinor.android.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.renvalio.stub.BackendServer
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.basket.BasketActivity
import com.telvinor.android.deprecateddata.DeprecatedOrder
import com.telvinor.android.deprecateddata.Product
import com.telvinor.android.deprecateddata.ProductSize
import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.ui.fragment.cta.CtaButtonFragment
import com.telvinor.android.ui.widget.TakeawayEditText
import java.math.BigDecimal
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import com.telvinor.android.activity.orderdetails.revamp.RevampedOrderDetailsActivityImpl
import com.telvinor.android.repositories.sharedprefs.Prefs
import org.junit.Assert.assertTrue
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.promotions.PromotionsViewModel
import com.telvinor.android.repositories.user.User
import com.telvinor.android.repositories.user.UserRepositoryImpl
import com.telvinor.android.uimodel.UiState
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.allViews
import support.setOpeningTimes
import support.texts

/** The older flow's checkout: from the menu's deep link (the location set), a basket, the typed form, the order placed at the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass @JvmStatic
        fun startBackend() { backend = BackendServer().start() }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @Before
    fun openAllDay() = backend.setOpeningTimes(true)

    /**
     * idleFor advances the main looper's clock by that many seconds and runs what falls due; with
     * 0 it runs only tasks already due.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Waits in real time for the stand-in's answers; [clock] seconds pass on the main clock a step (for polls). */
    private fun waitFor(what: String, clock: Long = 0, condition: () -> Boolean) {
        // Two clock seconds pass first so delayed UI work runs. Then the condition is polled every
        // 20 ms of real time, and after 20 seconds check() throws IllegalStateException naming
        // what was awaited.
        idle(2)
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(20); idle(clock)
        }
    }

    /** Follows the screens the deep link opens up to the menu, as a device would; the menu's own screen is not built. */
    private fun openMenuLink() {
        var intent: Intent? = Intent(Intent.ACTION_VIEW, Uri.parse("telvinor://menu?restaurant_id=pizza-roma&postcode=1012LM"))
            .setClassName(ApplicationProvider.getApplicationContext<android.content.Context>(), DeepLinkHandlerActivity::class.java.name)
        // Each screen is built and set up, and the intent it starts becomes the next one. The loop
        // ends at the menu's intent, and a screen that starts nothing makes waitFor time out
        // instead.
        while (intent != null && intent.component?.className != MenuCardActivity::class.java.name) {
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            var next: Intent? = null
            waitFor("the screen after ${activity.javaClass.simpleName}") { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
            intent = next
        }
    }

    /** The basket as the menu leaves it: [count] medium Margheritas, for the delivery area the address search picks. */
    private fun fillBasket(count: Int) {
        // These activities are constructed only so the order-flow component injects them, which
        // lends the test their repositories without running the screens.
        RestaurantListActivity().also { TakeawayApplication.getOrderFlowComponent()!!.inject(it) }.selectedLocationRepository
            .setSelectedLocation(SelectedLocation.Postcode("1012LM", 52.3745, 4.8979, "Damrak 5, Amsterdam", null, "1012LM"))
        val basket = BasketActivity().also { TakeawayApplication.getOrderFlowComponent()!!.inject(it) }.basketRepository
        // The !! requires a basket for pizza-roma to exist already, and every test calls
        // openMenuLink before this.
        val cart = basket.getBasket("pizza-roma")!!
        repeat(count) {
            // Each repetition adds a product with one size priced 9.50 for delivery and 8.50 for
            // pickup. A count of 2 gives the two size lines the first test expects in the order.
            cart.addProductToCart(Product().apply {
                id = "p-margherita"; name = "Margherita"
                sizesList = arrayListOf(ProductSize().apply { sizeid = "s-margherita-m"; name = "Medium"; deliveryPrice = BigDecimal("9.50"); pickupPrice = BigDecimal("8.50") })
            })
        }
        basket.setBasket("pizza-roma", cart)
    }

    private fun checkout(): ContactFormActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ContactFormActivity::class.java).putExtra("restaurant_id", "pizza-roma")
        val activity = Robolectric.buildActivity(ContactFormActivity::class.java, intent).setup().get()
        // The activity loads its restaurant and menu after setup, and the later steps wait until
        // both are non-null.
        waitFor("the checkout's restaurant") { activity.restaurant != null && activity.menu != null }
        return activity
    }

    private fun type(activity: Activity, id: Int, text: String) {
        // The text goes into the EditText inside the custom field, not into the wrapper.
        activity.findViewById<TakeawayEditText>(id).editText.setText(text)
    }

    /** Types the customer's details in the checkout's form and goes back to the overview. */
    private fun fillForm(activity: ContactFormActivity, name: String = "Sam Jansen", postcode: String = "1012LM") {
        // When the summarized details card is shown, clicking it opens the form again. When it is
        // not shown, the click is skipped.
        activity.findViewById<View>(R.id.checkoutFormCardView).takeIf { it.isShown }?.performClick()
        idle(1)
        type(activity, R.id.personalDetailsName, name)
        type(activity, R.id.personalDetailsEmail, "sam@example.com")
        type(activity, R.id.personalDetailsPhone, "0612345678")
        type(activity, R.id.deliveryAddressStreetAndHouseNumber, "Damrak 5")
        type(activity, R.id.deliveryAddressPostcode, postcode)
        type(activity, R.id.deliveryAddressCity, "Amsterdam")
        idle(2)
        // The safe calls cover a layout without a done button or with it hidden.
        activity.findViewById<View>(R.id.doneButton)?.takeIf { it.isShown }?.performClick()
        idle(2)
    }

    /** Picks the [index]th payment method the overview offers and presses the order button. */
    private fun order(activity: ContactFormActivity, index: Int = 0) {
        // Rows are chosen by position, so an index means whatever method the list shows at that
        // place.
        activity.findViewById<ViewGroup>(R.id.paymentMethodList).getChildAt(index).performClick()
        idle()
        // The order is sent through the CTA fragment's callback directly rather than by clicking a
        // view.
        activity.content.onCtaButtonClicked(CtaButtonFragment.ButtonAction.PROCEED)
    }

    private fun dialogTexts(): List<String> {
        // Unlike texts(), this walk ignores visibility.
        fun all(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { all(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Collects the texts of every dialog Robolectric recorded as shown during the test.
        return ShadowDialog.getShownDialogs().flatMap { all(it.window!!.decorView) }
    }

    /**
     * nextStartedActivity removes the intent it returns, so each started intent is taken once.
     * waitFor throws before next could stay null.
     */
    private fun started(activity: Activity, what: String, clock: Long = 0): Intent {
        var next: Intent? = null
        waitFor(what, clock) { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    @Test
    fun typedDetailsPlaceTheOrderAndOpenItsNumber() {
        openMenuLink()
        fillBasket(2)
        val activity = checkout()
        fillForm(activity)
        order(activity)
        val details = started(activity, "the order's page")
        // The number is taken from the named extra if present, and otherwise from the first extra
        // whose value starts with "TK-".
        val number = details.getStringExtra("extra_order_number") ?: details.extras!!.keySet().map { details.extras!!.get(it) }.first { "$it".startsWith("TK-") }
        // The last entry in the server's orders list is the one just placed.
        val order = backend.data.getAsJsonArray("legacyOrders").map { it.asJsonObject }.last()
        assertEquals(order["orderNumber"].asString, number)
        assertEquals("Damrak 5", order["street"].asString)
        assertEquals(listOf("s-margherita-m", "s-margherita-m", "bag"), order.getAsJsonArray("lines").map { it.asJsonObject["id"].asString }) // with the delivery's bag
        // the order's confirmation: the placed order, its flow's data cleared (the flow's start, which the menu stamped when it
        // paused for the basket), the app's rating prompt counting the order
        Prefs.App.setOrderFlowTimeoutTimestamp()
        val confirmation = Robolectric.buildActivity(RevampedOrderDetailsActivityImpl::class.java, details).setup().get()
        // The wait ends once the confirmation lists the items and has cleared the timestamp set
        // just above.
        waitFor("the confirmation") { texts(confirmation).any { "× Margherita" in it } && Prefs.App.getOrderFlowTimeoutTimestamp() == null }
        assertTrue(texts(confirmation).toString(), texts(confirmation).contains(number))
        // The app-rater preferences count one launch after this confirmation.
        assertEquals(1L, confirmation.getSharedPreferences(confirmation.packageName + ".apprater", 0).getLong("launch_count", 0))
    }

    @Test
    fun theCampaignsOptInShowsUntilItIsDismissed() {
        openMenuLink()
        fillBasket(2)
        val activity = checkout()
        // Reads the switch's text on every call and gives null while the view is absent.
        val optIn = { activity.findViewById<TextView>(R.id.newsletterOptInSwitch)?.text?.toString() }
        // the stand-in's spring campaign offers its opt-in at checkout (content CheckoutOptIn) to a customer not opted in yet
        waitFor("the campaign's opt-in") { optIn() == "Send me Just Order's spring deals by e-mail" }
        // The same owner and factory return the activity's own PromotionsViewModel, so dismissing
        // here changes what the screen shows.
        val promotions = ViewModelProvider(activity, activity.factory)[PromotionsViewModel::class.java]
        // The cast and !! fail unless the campaigns are loaded as Success with data.
        promotions.dismissPromotion((promotions.campaignUiModel.value as UiState.Success).data!!)
        // dismissed for the session: the plain newsletter opt-in takes its place, also when the campaigns load again
        waitFor("the newsletter opt-in") { optIn() == "Keep me up to date about offers by e-mail" }
        // Reloading the campaign content shows the dismissal outlasts a reload.
        promotions.loadCampaignContent("CheckoutOptIn")
        idle(1)
        assertEquals("Keep me up to date about offers by e-mail", optIn())
    }

    @Test
    fun savedPayPalDetailsAreOfferedToTheSignedInCustomer() {
        openMenuLink()
        fillBasket(2)
        // The customer is signed in through a repository built here, and finally removes the user
        // so later tests in the class run signed out.
        val users = UserRepositoryImpl(CoroutineContextProvider())
        users.setUser(User(email = "jamie@example.com", token = "token-jamie"))
        try {
            val activity = checkout()
            val methods = activity.findViewById<ViewGroup>(R.id.paymentMethodList)
            // allViews also covers nested views, so a label deep inside a row counts.
            waitFor("the payment methods") { methods.allViews().any { (it as? TextView)?.text == "PayPal" } }
            // PayPal, which the stand-in keeps saved for Jamie
            (0 until methods.childCount).map { methods.getChildAt(it) }.first { row -> row.allViews().any { (it as? TextView)?.text == "PayPal" } }.performClick()
            waitFor("the saved details") { activity.findViewById<TextView>(R.id.recurringPaymentLabel).text.toString() == "Use my saved PayPal account" }
        } finally {
            users.removeUser()
        }
    }

    @Test
    fun aProductGoneFromTheMenuIsRefused() {
        openMenuLink()
        fillBasket(2)
        val activity = checkout()
        fillForm(activity)
        val orders = backend.data.getAsJsonArray("legacyOrders").size()
        // the restaurant takes the Margherita in the basket off its menu before the order is sent
        val pizzas = backend.data.getAsJsonObject("legacyMenus").getAsJsonObject("pizza-roma").getAsJsonArray("categories")[0].asJsonObject.getAsJsonArray("products")
        // remove returns the removed product, and finally puts it back at index 0 through
        // asList(), Gson's view that writes through to the array.
        val margherita = pizzas.remove(0)
        try {
            order(activity)
            waitFor("the unavailable products' message") { "Some products in your basket are no longer available. Please check your basket." in dialogTexts() }
        } finally {
            pizzas.asList().add(0, margherita)
        }
        // The refused order added nothing to the server's orders list.
        assertEquals(orders, backend.data.getAsJsonArray("legacyOrders").size())
    }

    /** The payment page: the provider pays (or cancels) the payment and sends the customer back to the app. */
    private fun answerPaymentPage(url: String, result: String): Uri {
        // Acts as the payment page: it posts the result with redirects off and returns the
        // Location header. Uri.parse throws if the header is missing.
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"; connection.doOutput = true
        connection.outputStream.use { it.write("result=$result".toByteArray()) }
        return Uri.parse(connection.getHeaderField("Location"))
    }

    /** Orders with the [index]th method online: the payment's page opens, the customer comes back and the status is polled. */
    private fun payOnline(index: Int): FinishPaymentActivity {
        openMenuLink()
        fillBasket(2)
        val activity = checkout()
        fillForm(activity)
        order(activity, index)
        val controller = Robolectric.buildActivity(ReservePaymentActivity::class.java, started(activity, "the payment")).setup()
        val reserve = controller.get()
        // The page's URL is either the intent's data or the data of an intent wrapped in
        // EXTRA_INTENT, as a chooser does.
        val page = started(reserve, "the payment page").let { it.data ?: (it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.data }!!
        // The return link carries the page's last path segment as the ec parameter.
        val back = Uri.parse("telvinorpay://payment?ec=" + page.lastPathSegment)
        // the link reaches the one screen the system resolves it to, which is already open
        val link = Intent(Intent.ACTION_VIEW, back).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(listOf(ReservePaymentActivity::class.java.name), reserve.packageManager.queryIntentActivities(link, 0).map { it.activityInfo.name })
        // newIntent hands the link to the existing ReservePaymentActivity as onNewIntent would,
        // instead of building a second instance.
        controller.newIntent(link)
        val finish = Robolectric.buildActivity(FinishPaymentActivity::class.java, started(reserve, "the payment's status")).setup().get()
        // At least one status request naming the payment id must reach the server before the page
        // is answered.
        waitFor("the first poll") { backend.calls.count { it.body.contains(page.lastPathSegment!!) } >= 1 }
        // The page's answer must send the customer back to the same return link the app built.
        assertEquals(back, answerPaymentPage(page.toString(), "paid"))
        // Advances the main clock ten seconds so that scheduled status polls can run.
        idle(10)
        return finish
    }

    @Test
    fun anOnlinePaymentFinishesAfterPolling() {
        val finish = payOnline(2)
        // clock = 1 moves the main clock one second per wait step, so the polls keep running until
        // the order page starts.
        val details = started(finish, "the order's page", clock = 1)
        val order = backend.data.getAsJsonArray("legacyOrders").map { it.asJsonObject }.last()
        assertEquals("paid", order["paymentStatus"].asString)
        assertEquals(order["orderNumber"].asString, details.extras!!.keySet().map { details.extras!!.get(it) }.first { "$it".startsWith("TK-") })
    }

    @Test
    fun aFailedPaymentSaysSoAndOpensNoOrder() {
        val finish = payOnline(3)
        waitFor("the failure") { "Your payment failed" in dialogTexts() }
        // A failed payment starts no order page.
        assertEquals(null, shadowOf(finish).nextStartedActivity)
        assertEquals("failed", backend.data.getAsJsonArray("legacyOrders").map { it.asJsonObject }.last()["paymentStatus"].asString)
    }

    /** Orders with the form as typed; nothing may reach the stand-in and no order page opens. */
    private fun refused(activity: ContactFormActivity) {
        val orders = backend.data.getAsJsonArray("legacyOrders").size()
        order(activity)
        idle(3)
        // Nothing was started and, below, no order reached the server.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertEquals(orders, backend.data.getAsJsonArray("legacyOrders").size())
    }

    @Test
    fun anEmptyNameOrAPostcodeTheCountryRefusesPlacesNoOrder() {
        openMenuLink()
        fillBasket(2)
        val activity = checkout()
        // Two refusals on one activity: first an empty name, then the default name with a postcode
        // the country refuses.
        fillForm(activity, name = "")
        refused(activity)
        fillForm(activity, postcode = "AB12")
        refused(activity)
    }

    @Test
    fun anOrderTimeTheRestaurantIsClosedAtIsRefused() {
        openMenuLink()
        fillBasket(2)
        val activity = checkout()
        fillForm(activity)
        val orders = backend.data.getAsJsonArray("legacyOrders").size()
        backend.setOpeningTimes(false) // closed by the time the order is sent
        order(activity)
        waitFor("the closed restaurant's message") { "The restaurant cannot take your order at the chosen time. Please choose another time." in dialogTexts() }
        assertEquals(orders, backend.data.getAsJsonArray("legacyOrders").size())
        // Besides the dialog, the checkout itself now marks the restaurant closed.
        assertTrue(texts(activity).contains("Restaurant closed"))
    }

    @Test
    fun aPaymentReturnLinkWithoutThePaymentIdSaysTheOrderCannotBeFound() {
        openMenuLink()
        // The return link below has no ec parameter, unlike the one payOnline builds.
        val order = DeprecatedOrder().apply { paymentMethod = "6" }
        val back = FinishPaymentActivity.newIntent(ApplicationProvider.getApplicationContext(), order, false, "delivery", false, true)
            .setData(Uri.parse("telvinorpay://payment"))
        // Only the dialog matters here, so the controller is not kept.
        Robolectric.buildActivity(FinishPaymentActivity::class.java, back).setup()
        idle(1)
        assertTrue(dialogTexts().toString(), "Your order could not be found. Please contact us if you have paid." in dialogTexts())
    }

    @Test
    fun signingInWhileTheFormIsSummarizedKeepsTheCheckout() {
        openMenuLink()
        fillBasket(2)
        fillForm(checkout())
        // the details kept, the next checkout shows them summarized
        val activity = checkout()
        idle(2)
        // onActivityResult is called directly with the login request code, as if sign-in returned
        // OK. The card still shown afterwards means the kept details stayed summarized.
        activity.onActivityResult(ContactFormActivity.REQUEST_CODE_LOGIN, Activity.RESULT_OK, Intent())
        idle(1)
        assertTrue(activity.findViewById<View>(R.id.checkoutFormCardView).isShown)
    }
}
