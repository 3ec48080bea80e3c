/*
 * Drives the menu's basket inside a menu activity opened by its deep link, and checks totals, fee
 * lines, sheets, limits and the hand-off to checkout. It works through the view model scoped to
 * that activity. Each test fills the basket with openBasketWith, which loads the menu, adds items
 * one at a time and opens the basket. It then clicks texts on the screen, or on sheets shown as
 * dialog fragments and found by tag. The view model's live values serve both as a way in and as
 * the state asserted. Screen texts are compared after non-breaking spaces are made plain.
 */
package com.renvalio.menu

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import dagger.hilt.EntryPoints
import com.renvalio.di.AppComponent
import com.renvalio.menu.groupordering.CreateGroupOrderParams
import com.renvalio.menu.model.AddItemToBasket
import com.renvalio.menu.model.LocationInfo
import com.renvalio.menu.model.MenuOriginTracking
import com.renvalio.menu.viewmodel.GroupOrderingErrorViewModel
import com.renvalio.stub.BackendServer
import delivery.DeliveryServiceType
import events.AddItemToBasketEvent
import menudomain.SearchType
import menuhelpers.BasketFragmentFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.allViews
import support.clickText
import support.launchScreen
import support.texts
import support.typeText
import support.waitUntil

/**
 * The menu's basket as the menu opens it (its tray's button, in the menu activity's container),
 * over the basket kept by the menu's shared view model at the stand-in's basket service.
 */
@RunWith(RobolectricTestRunner::class)
class BasketScreenTest {
    private val server = BackendServer().start()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * setPackage keeps the deep link within this app.
     */
    private val host = launchScreen(Intent(Intent.ACTION_VIEW, Uri.parse("justorder://menu?restaurantSeoName=pizza-palace")).setPackage(app.packageName)) as FragmentActivity
    /**
     * Scoped to the host activity, so any screen that asks that activity for this class gets the
     * same instance and basket.
     */
    private val viewModel = ViewModelProvider(host)[GroupOrderingErrorViewModel::class.java]
    private val money = EntryPoints.get(app, AppComponent::class.java).moneyFormatter()

    @After
    fun stop() {
        // runCatching keeps a failing second stop from failing the test, after the minimum order
        // test has stopped the server itself.
        runCatching { server.stop() }
    }

    /**
     * Puts the pizza-palace menu's items [ids] in the basket, then opens the basket from the menu's
     * basket tray, or (not [fromTray]) in the menu's container as the menu opens it for a reorder link.
     */
    private fun openBasketWith(vararg ids: String, fromTray: Boolean = true) {
        viewModel.showMenu("pizza-palace")
        // Items can only be looked up once the menu data has loaded.
        waitUntil { viewModel.displayMenuData.value != null }
        ids.forEachIndexed { i, id ->
            val item = viewModel.displayMenuData.value!!.items.first { it.id == id }
            viewModel.dispatchUiEvent(AddItemToBasketEvent(AddItemToBasket.FromQuickAdd(item, 0, MenuOriginTracking.SEARCH)))
            // Each add is waited for before the next, so the count rises by one per id: with two
            // ids it waits for 1, then for 2.
            waitUntil { viewModel.displayBasketData.value?.products?.size == i + 1 }
        }
        if (fromTray) {
            waitUntil { texts(host).any { it.startsWith("View basket") } }
            // The tray's text starts with View basket and goes on past it, so the full text is
            // looked up before it is clicked.
            clickText(host, texts(host).first { it.startsWith("View basket") })
        } else {
            // Puts the basket in the menu's container on the back stack, so back returns to the
            // menu.
            host.supportFragmentManager.beginTransaction().replace(R.id.menu_container, BasketFragmentFactory().create(true))
                .addToBackStack("root_fragment").commit()
        }
        waitUntil { "Your basket" in texts(host) }
    }

    /** Clicks [text] on the sheet shown under [tag] (a dialog window of its own). */
    private fun clickOnSheet(tag: String, text: String) {
        var node: SemanticsNode? = null
        waitUntil {
            // A dialog fragment's view sits in its own window, outside the host's decor view, so
            // its compose roots are searched from the fragment's view.
            val root = (host.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view
            node = root?.allViews()?.filterIsInstance<ViewRootForTest>()?.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
                ?.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            // Retried until the sheet is shown and holds the text.
            node != null
        }
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The screen's texts, amounts with plain spaces. */
    private fun shown() = texts(host).map { it.replace('\u00a0', ' ') }

    /** [amount] as the app formats it for the tenant (its currency as this JDK knows it), with plain spaces. */
    private fun m(amount: Double) = money.format(amount).replace('\u00a0', ' ')

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    @Test
    fun itemsShowWithTheirTotalsAndFeesAndCheckoutOpensTheCheckoutAfterTheCrossSellOffer() {
        openBasketWith("margherita", "pepperoni")
        val shown = shown()
        // Filtering keeps the screen's order, so order is checked as well as presence. The total
        // 21.09 is 17.5 of items plus fees of 2.5, 0.99 and 0.1.
        val lines = listOf("Margherita", m(8.0), "Pepperoni", m(9.5), "Subtotal", m(17.5), "Delivery fee", m(2.5), "Total", m(21.09))
        assertEquals(shown.toString(), lines, shown.filter { it in lines })

        clickText(host, "Go to checkout")
        // The first checkout of a basket offers the menu's suggestions for it (the drinks it has none of).
        clickOnSheet("TAG_CROSS_SELL", "Add")
        // Add puts Cola in the basket; No, thanks is then clicked on the sheet under the same tag.
        waitUntil { viewModel.displayBasketData.value?.products?.lastOrNull()?.name == "Cola" }
        clickOnSheet("TAG_CROSS_SELL", "No, thanks")
        // 22.84 is 21.09 plus Cola at 1.5 and its deposit of 0.25, the amounts the next test
        // shows.
        waitUntil { m(22.84) in shown() }
        clickText(host, "Go to checkout")
        // Once the offer is answered, the next click starts the checkout.
        val checkout = shadowOf(host).nextStartedActivity
        assertEquals("checkout", checkout.data?.authority)
    }

    @Test
    fun eachChargeIsALineOfTheTotalAndItsTapOpensItsSheet() {
        openBasketWith("margherita", "cola")
        // Below its threshold the basket (asked with the small order fee's header) pays the small order fee.
        val lines = listOf("Delivery fee", m(2.5), "Service fee", m(0.99), "Bag fee", m(0.1), "Deposit", m(0.25), "Small order fee", m(1.0), "Total", m(14.34))
        val shown = shown()
        assertEquals(shown.toString(), lines, shown.filter { it in lines })
        mapOf("Service fee" to "TAG_SERVICE_FEE_INFO", "Bag fee" to "TAG_BAG_FEE_INFO", "Deposit" to "TAG_DEPOSIT_INFO", "Small order fee" to "TAG_SMALL_ORDER_FEE_INFO").forEach { (line, tag) ->
            clickText(host, line)
            // Each sheet's text must show before the next line is tapped.
            waitUntil { (host.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view?.let(::texts)?.isNotEmpty() == true }
        }
        assertTrue("Service fee" in texts((host.supportFragmentManager.findFragmentByTag("TAG_SERVICE_FEE_INFO") as DialogFragment).requireView()))
    }

    @Test
    fun aBasketWithAlcoholShowsTheAgeCheckWhoseContinueOpensTheCheckout() {
        openBasketWith("margherita", "beer")
        clickText(host, "Go to checkout")
        waitUntil { "Age-restricted items" in texts(host) }
        // No checkout starts while the age check is shown.
        assertNull(shadowOf(host).nextStartedActivity)
        clickText(host, "Continue")
        // The checkout opens once the cross-sell request finds nothing to suggest (the basket has an item of each category).
        waitUntil { shadowOf(host).peekNextStartedActivity() != null }
        assertEquals("checkout", shadowOf(host).nextStartedActivity.data?.authority)
    }

    @Test
    fun aGroupBasketAtItsItemLimitShowsTheLimitInsteadOfAddingMore() {
        // The group order is created first, so the basket opened below is a group basket with a
        // limit of 3 items per person.
        viewModel.createGroupOrder(CreateGroupOrderParams("pizza-palace", "pizza-palace", DeliveryServiceType.DELIVERY, LocationInfo(SearchType.CURRENT_LOCATION, "", null, null), false))
        waitUntil { viewModel.displayGroupBasket.value != null }
        openBasketWith("margherita", fromTray = false)
        (2..3).forEach { quantity ->
            clickText(host, "+")
            waitUntil { viewModel.displayBasketData.value?.products?.single()?.quantity == quantity }
        }
        // A fourth + would pass the limit of 3, so the error sheet shows and the quantity stays at
        // 3.
        clickText(host, "+")
        waitUntil { (host.supportFragmentManager.findFragmentByTag("TAG_GROUP_ORDERING_ERROR") as? DialogFragment)?.view?.let(::texts)?.contains("You set a limit of 3 items for each person.") == true }
        assertEquals(3, viewModel.displayBasketData.value?.products?.single()?.quantity)
    }

    @Test
    fun aLinesTapOpensTheItemSelectorOnItWhoseChoiceChangesTheLineAtTheBasketService() {
        openBasketWith("margherita", "pepperoni")
        // Kept to check that the changed line keeps its basketProductId.
        val line = viewModel.basketUiModel.value!!.lines.first()
        clickText(host, "Margherita")
        clickOnSheet("BOTTOM_SHEET_TAG", "+")
        // The button's price is formatted as the sheet shows it, without the space replacement;
        // 16.0 is two items at 8.0.
        clickOnSheet("BOTTOM_SHEET_TAG", "Update basket · ${money.format(16.0)}")
        waitUntil { viewModel.basketUiModel.value!!.lines.first().quantity == 2 }
        // The same id means the line was changed at the basket service, not removed and added
        // again.
        assertEquals(line.basketProductId, viewModel.basketUiModel.value!!.lines.first().basketProductId)
        assertTrue(m(16.0) in shown())
    }

    @Test
    fun theNoteSavedOnItsSheetIsKeptWithTheBasket() {
        openBasketWith("margherita", "pepperoni")
        clickText(host, "Note for the restaurant")
        waitUntil { (host.supportFragmentManager.findFragmentByTag("TAG_BASKET_NOTE") as? DialogFragment)?.view != null }
        val sheet = (host.supportFragmentManager.findFragmentByTag("TAG_BASKET_NOTE") as DialogFragment).requireView()
        // The note sheet uses classic views, so its EditText and Save button are found among the
        // sheet's views.
        sheet.allViews().filterIsInstance<EditText>().single().setText("Ring twice")
        sheet.allViews().filterIsInstance<Button>().single { it.text == "Save" }.performClick()
        waitUntil { "Ring twice" in shown() }
        assertEquals("Ring twice", viewModel.displayBasketData.value?.note)
    }

    @Test
    fun belowTheMinimumOrderCheckoutStaysClosedAndAChangeTheServiceNeverGotLeavesTheLineAsItWas() {
        openBasketWith("margherita", fromTray = false)
        // One item at 8.0 against a minimum of 10.0 leaves 2.0 to add.
        assertTrue("Add ${m(2.0)} more to reach the minimum order of ${m(10.0)}" in shown())
        // The checkout event goes to the view model directly; below the minimum it must start
        // nothing.
        viewModel.dispatchUiEvent(basketevents.CheckoutClicked)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(host).nextStartedActivity)

        clickText(host, "+")
        waitUntil { m(16.0) in shown() }
        // Two items make 16.0, over the minimum, so no Add message remains.
        assertTrue(shown().none { it.startsWith("Add ") })

        // Stopping the server makes the next basket change fail.
        server.stop()
        clickText(host, "−")
        // The refused connection may take the client's time-out to tell.
        val deadline = System.currentTimeMillis() + 30_000
        // The loop ends at the deadline without failing; the assertion below reports a missing
        // dialog.
        while (host.supportFragmentManager.findFragmentByTag("error_dialog") == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(host.supportFragmentManager.findFragmentByTag("error_dialog") != null)
        // The failed − leaves the quantity at 2 instead of lowering it on screen alone.
        assertEquals(2, viewModel.displayBasketData.value?.products?.single()?.quantity)
    }

    @Test
    fun aBasketItsCheckoutPlacedLeavesTheMenuSoTheNextOrderAtTheRestaurantIsPlacedToo() {
        // Places two orders in turn at the same restaurant, each through the same menu activity.
        val references = (1..2).map {
            openBasketWith("margherita", "pepperoni")
            clickText(host, "Go to checkout")
            clickOnSheet("TAG_CROSS_SELL", "No, thanks")
            clickText(host, "Go to checkout")
            // The checkout intent the basket started is launched as a screen of its own.
            val checkout = launchScreen(shadowOf(host).nextStartedActivity)
            mapOf("First name" to "Noor", "Last name" to "Bakker", "Phone number" to "07700900456", "Address" to "22 Baker Street", "City" to "London", "Postcode" to "NW1 6XE")
                .forEach { (field, text) -> typeText(checkout, field, text) }
            clickText(checkout, "Place order")
            waitUntil { "Order placed" in texts(checkout) }
            // The line starting with Order reference is kept to compare the two orders.
            val reference = texts(checkout).first { it.startsWith("Order reference") }
            clickText(checkout, "Done")
            // The menu is on screen again: its tray is empty, and the next item starts a new basket.
            InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(host); callActivityOnResume(host) }
            // Back leaves the basket for the menu.
            host.onBackPressedDispatcher.onBackPressed()
            waitUntil { "Margherita" in texts(host) && viewModel.basketUiModel.value?.lines.isNullOrEmpty() }
            assertTrue(texts(host).none { it.startsWith("View basket") })
            reference
        }
        // Distinct references show that the second round placed a new order and not the first one
        // again.
        assertEquals(2, references.distinct().size)
    }
}
