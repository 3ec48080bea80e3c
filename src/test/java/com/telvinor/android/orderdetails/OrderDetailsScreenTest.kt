/*
 * UI tests under Robolectric against a stub backend shared by the whole class. Each flow goes from
 * Splash through sign-in and the order history to an order's details, then checks the receipt,
 * tipping, reorder, contact support, or an unknown order. Helpers find TextViews by their text and
 * click them. They wait by idling the main looper and polling in real time, because network
 * answers arrive on other threads. Activities are chained by taking the intent one activity
 * started and launching the next from it.
 */
package com.telvinor.android.orderdetails

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.R
import com.telvinor.android.activity.orderdetails.revamp.RevampedOrderDetailsActivityImpl
import com.telvinor.android.domain.orderdetails.OrderDetailsReferralScreen
import com.telvinor.android.tipping.TipDriverFragment
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.android.controller.ActivityController
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renvalio.stub.BackendServer
import com.telvinor.android.activity.MenuCardActivity
import com.telvinor.android.activity.basket.BasketActivity
import org.robolectric.shadows.ShadowDialog
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.activity.RestaurantListActivity
import com.telvinor.android.activity.Splash
import com.telvinor.android.activity.orderhistory.OrderHistoryActivityImpl
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.repositories.user.User
import com.telvinor.android.repositories.user.UserRepositoryImpl
import java.time.Duration
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.texts

/** After an order: its details from the order history, the receipt, a tip, a reorder, contact support. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailsScreenTest {
    companion object {
        /**
         * One server serves every test in the class, so data one test changes stays changed for
         * later tests unless the test restores it.
         */
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer().start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * First runs two seconds of simulated main-looper time so delayed posts fire. Then it polls
     * every 20 ms, idling the looper each round, until the condition holds or ten real seconds
     * pass. A timeout returns silently, so the caller's assertions report it.
     */
    private fun idle(until: () -> Boolean) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val deadline = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * setup() takes the activity through create, start and resume; with the default condition, the
     * wait always runs the full ten seconds.
     */
    private fun <T : Activity> launch(type: Class<T>, intent: Intent? = null, until: (T) -> Boolean = { false }): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { c -> idle { until(c.get()) } }

    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so each call yields the
     * next started activity; the result is null after a timeout.
     */
    private fun started(activity: Activity): Intent? {
        var next: Intent? = null
        idle { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        return next
    }

    /**
     * Adds the texts of dialog fragments, whose windows are not part of the activity's decor view,
     * to what texts(activity) returns.
     */
    private fun allTexts(activity: AppCompatActivity): List<String> =
        texts(activity) + activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().flatMap { f -> f.dialog?.window?.decorView?.let(::viewTexts).orEmpty() }

    /**
     * Only shown, non-blank TextViews count; buttons are TextViews, so their labels are included.
     * ViewGroups are searched depth first, and other views add nothing.
     */
    private fun viewTexts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() && view.isShown })
        is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Clicks the first shown TextView, searched depth first, whose whole text equals the given
     * text. The !! throws if there is none. Idling afterwards lets the click's handlers run.
     */
    private fun click(activity: Activity, text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.text?.toString() == text && view.isShown -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        find(activity.window.decorView)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The app started and signed in; the order history's order [number] opened: its details. */
    private var restaurantList: ActivityController<RestaurantListActivity>? = null

    private fun openFromHistory(number: String): ActivityController<RevampedOrderDetailsActivityImpl> {
        // The intent Splash started launches the restaurant list, which is kept so reorder can
        // later send it new intents.
        restaurantList = launch(RestaurantListActivity::class.java, started(launch(Splash::class.java).get()))
        // The user is stored only after the app has started, and the order history is then
        // launched, waiting until the order number shows.
        UserRepositoryImpl(CoroutineContextProvider()).setUser(User(email = "jamie@example.com", token = "token-jamie"))
        val history = launch(OrderHistoryActivityImpl::class.java) { texts(it).contains(number) }.get()
        click(history, number)
        val intent = started(history)!!
        assertEquals(RevampedOrderDetailsActivityImpl::class.java.name, intent.component?.className)
        // Waits until a line starting with "1×" appears, which shows that the order lines have
        // loaded.
        return launch(RevampedOrderDetailsActivityImpl::class.java, intent) { texts(it).any { t -> t.startsWith("1×") } }
    }

    /**
     * Reads the stub's live JSON, so it reflects changes made by calls such as tipping; first
     * throws if the order id is absent.
     */
    private fun order(id: String) = backend.data.getAsJsonArray("legacyOrders").map { it.asJsonObject }.first { it["orderId"].asString == id }

    /** The tip card in the details pays its tip on the provider's page, which answers [result]; the browser returns to the screen. */
    private fun tip(details: ActivityController<RevampedOrderDetailsActivityImpl>, result: String): TipDriverFragment {
        var tipping: TipDriverFragment? = null
        // Waits until the fragment tagged "tipping" exists and shows both an amount and a payment
        // method, and only then presses confirm.
        idle { (details.get().supportFragmentManager.findFragmentByTag("tipping") as? TipDriverFragment)?.takeIf { f -> listOf(R.id.tipDriverAmount, R.id.tipDriverPaymentMethod).all { f.view?.findViewById<TextView>(it)?.text?.isNotEmpty() == true } }?.also { tipping = it } != null }
        tipping!!.requireView().findViewById<View>(R.id.tipDriverConfirm).performClick()
        // Confirming starts an intent whose data is the provider's payment page URL.
        val page = started(details.get())!!.data!!.toString()
        // Acts as the browser: posts the result to the page without following redirects and takes
        // the Location header as the return address. The activity then receives that address as an
        // ACTION_VIEW intent.
        val returned = (URL(page).openConnection() as HttpURLConnection).run {
            instanceFollowRedirects = false
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("result=$result".toByteArray()) }
            getHeaderField("Location")
        }
        details.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(returned)))
        return tipping!!
    }

    @Test
    fun detailsOfAnOrderShowItsLinesAndTotal() {
        val details = openFromHistory("TK-100").get()
        // Non-breaking spaces, which currency formatting can put between € and the amount, are
        // turned into plain spaces before comparing.
        val shown = texts(details).map { it.replace('\u00a0', ' ') }
        assertTrue(shown.toString(), shown.containsAll(listOf("1× Margherita  € 10,25", "1× Cola  € 2,50", "TK-100")))
        // The lines add up to 10,25 + 2,50 = 12,75, and the receipt test below also lists delivery
        // costs and a € -1,00 entry before the total of € 14,25.
        assertTrue(shown.toString(), shown.any { it.endsWith("€ 14,25") })
    }

    @Test
    fun theReceiptListsTheOrder() {
        val details = openFromHistory("TK-100")
        click(details.get(), "View receipt")
        // The receipt opens as a dialog, so the wait ends once allTexts holds more than the screen
        // itself.
        idle { allTexts(details.get()).size > texts(details.get()).size }
        // Removing the screen's own texts leaves only the texts shown in the dialog.
        val receipt = allTexts(details.get()) - texts(details.get()).toSet()
        assertTrue(receipt.toString(), receipt.map { it.replace('\u00a0', ' ') }.containsAll(listOf("Margherita", "Olives", "Cola", "Delivery costs", "€ -1,00", "€ 14,25")))
    }

    @Test
    fun aTipIsPaid() {
        val details = openFromHistory("TK-100")
        val tipping = tip(details, "paid")
        // the screen polls the tip's status every few seconds until it is paid
        val state = tipping.requireView().findViewById<TextView>(R.id.tipDriverState)
        // Up to 50 rounds: while the state still says "processed", it advances one simulated
        // second and sleeps 100 ms so the poll fires and its answer arrives. Once the text
        // changes, the remaining rounds do nothing.
        repeat(50) { if (state.text.contains("processed")) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); Thread.sleep(100) } }
        assertEquals("Thank you for your tip!", state.text.toString())
        // The stub records the paid tip on the legacy order "lo-100", the record the test uses for
        // TK-100.
        assertEquals("1.18", order("lo-100")["tip"].asString)
        assertEquals(View.GONE, tipping.requireView().findViewById<View>(R.id.tipDriverConfirm).visibility)
    }

    @Test
    fun aTipTheProviderRefusesIsNotPaid() {
        val details = openFromHistory("TK-100")
        val tipping = tip(details, "refused")
        idle { viewTexts(tipping.requireView()).any { "failed" in it } }
        // A refused payment leaves the stored tip at "0.00" and keeps confirm visible for another
        // try.
        assertEquals("0.00", order("lo-100")["tip"].asString)
        assertEquals(View.VISIBLE, tipping.requireView().findViewById<View>(R.id.tipDriverConfirm).visibility)
    }

    @Test
    fun reorderRefillsTheBasket() {
        // the restaurant's menu puts the order's products (each with its additions) in the basket and opens it
        val opened = reorder("TK-100")
        // The default of true makes a missing extra fail the test as well as a true one.
        assertEquals(false, opened.getBooleanExtra("show_reorder_error", true))
        // 12,75 is Margherita at 10,25 plus Cola at 2,50.
        val basket = launch(BasketActivity::class.java, opened) { texts(it).any { t -> "12,75" in t } }.get()
        val shown = texts(basket)
        assertTrue(shown.toString(), listOf("Margherita", "Olives", "Cola").all { word -> shown.any { word in it } } && shown.any { "12,75" in it })
    }

    @Test
    fun aReorderWithoutAProductTheMenuNoLongerHasSaysSo() {
        // Takes the product list of the third category of "pizza-roma" in the stub's menu data and
        // removes its first product, Cola.
        val drinks = backend.data.getAsJsonObject("legacyMenus").getAsJsonObject("pizza-roma").getAsJsonArray("categories")[2].asJsonObject.getAsJsonArray("products")
        val cola = drinks.remove(0)
        // The finally block puts Cola back at the same index even when reorder throws, because
        // later tests share the same backend data.
        val opened = try { reorder("TK-100") } finally { drinks.asList().add(0, cola) }
        // The default of false means only an extra set to true passes.
        assertEquals(true, opened.getBooleanExtra("show_reorder_error", false))
        // Without Cola, the basket is expected to show 10,25.
        val basket = launch(BasketActivity::class.java, opened) { texts(it).any { t -> "10,25" in t } }.get()
        assertTrue(texts(basket).toString(), texts(basket).none { "Cola" in it })
        assertTrue(ShadowDialog.getShownDialogs().any { it.findViewById<TextView>(android.R.id.message)?.text?.startsWith("Some products of this order") == true })
    }

    /** "Order again" on order [number]'s details, for the order's address the customer chose before: the basket the menu opens. */
    private fun reorder(number: String): Intent {
        val details = openFromHistory(number).get()
        // The RestaurantListActivity instance is never launched; it only serves as an injection
        // target to reach the selected-location repository.
        RestaurantListActivity().also { TakeawayApplication.getOrderFlowComponent()!!.inject(it) }.selectedLocationRepository
            .setSelectedLocation(SelectedLocation.Postcode("1012LM", 52.3745, 4.8979, "Damrak 5, Amsterdam", null, "1012LM"))
        click(details, "Order again")
        // The intent started by "Order again" is delivered to the running restaurant list through
        // newIntent, and the list then starts the menu.
        val list = restaurantList!!.newIntent(started(details)!!).get()
        val menu = started(list)!!
        assertEquals("pizza-roma", menu.getStringExtra(MenuCardActivity.EXTRA_RESTAURANT_ID))
        // Launching the menu makes it fill the basket and start BasketActivity; that intent is
        // what the tests receive.
        return started(launch(MenuCardActivity::class.java, menu).get())!!
    }

    @Test
    fun contactSupportOpensWithTheOrderPrefilled() {
        val details = openFromHistory("TK-100").get()
        // The "Contact support" label can appear after the details have loaded, so the test waits
        // for it before clicking.
        idle { texts(details).contains("Contact support") }
        click(details, "Contact support")
        // Zendesk's chat is offline: an e-mail to the country's support about the order
        val message = started(details)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto", message.data?.scheme)
        assertTrue(message.getStringExtra(Intent.EXTRA_TEXT)!!, message.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("Order number: TK-100"))
    }

    @Test
    fun anUnknownOrderShowsAnError() {
        // Splash is launched first so the app starts up; its result is not used.
        launch(Splash::class.java)
        // The details are opened directly with an order number the stub does not know, and the
        // test waits until more than three texts show.
        val details = launch(RevampedOrderDetailsActivityImpl::class.java,
            RevampedOrderDetailsActivityImpl.newIntent(context, "TK-999", OrderDetailsReferralScreen.ORDER_HISTORY)) { texts(it).size > 3 }.get()
        assertTrue(texts(details).toString(), texts(details).containsAll(listOf("Your order could not be loaded", "Try again")))
    }
}
