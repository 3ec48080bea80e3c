/*
 * Robolectric tests that push menu fragments onto an AccountActivity host and check what they
 * render once menu data arrives from a local BackendServer. Each test gets a fresh server, started
 * as the instance is built and stopped in @After, and a fresh host activity. open adds a fragment
 * over android.R.id.content and drains the main looper, and waitUntil is then used to wait on the
 * texts collected by texts(host). Category pages and search share the activity-scoped
 * GroupOrderingErrorViewModel, so basket and menu state are read through ViewModelProvider(host)
 * rather than through views.
 */
package com.renvalio.menu

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.renvalio.authorization.ui.activity.AccountActivity
import com.renvalio.menu.model.MenuOriginTracking
import com.renvalio.menu.ui.DroneSafetyChecksFragment
import com.renvalio.menu.ui.ItemSelector
import com.renvalio.menu.ui.MenuCategoryFragment
import com.renvalio.menu.ui.MenuSearchFragment
import com.renvalio.menu.viewmodel.GroupOrderingErrorViewModel
import com.renvalio.stub.BackendServer
import java.time.LocalTime
import java.time.ZoneOffset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.allViews
import support.texts
import support.waitUntil

/**
 * The menu's category page and menu search, opened with the calls the menu landing page makes, on
 * a Hilt activity of the app against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MenuCategorySearchTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets its own server.
     */
    private val server = BackendServer().start()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * setup() drives the activity to the resumed state, so fragments added by open attach and draw
     * at once.
     */
    private val host: FragmentActivity = Robolectric.buildActivity(AccountActivity::class.java, Intent(app, AccountActivity::class.java)).setup().get()

    @After
    fun stop() = server.stop()

    private fun open(fragment: Fragment) {
        // The transaction goes on the back stack so a back press can pop it, which the drone
        // checks test relies on. The looper is drained afterwards because commit() only schedules
        // the transaction.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).addToBackStack("root_fragment").commit()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * texts(host) is a collection of strings, so contains is true only for an exact match of a
     * whole text, not for a substring.
     */
    private fun showing(text: String) = texts(host).contains(text)

    /**
     * The id is passed both as the first and the third argument. Every category page built here
     * uses restaurant id "1001", the count 2 and MenuOriginTracking.DEFAULT.
     */
    private fun category(id: String, title: String) = MenuCategoryFragment.newInstance(
        id, title, id, "", null, null, 2, MenuOriginTracking.DEFAULT, "1001", null, 0,
    )

    @Test
    fun categoryPageShowsItsItems() {
        open(category("pizzas", "Pizzas"))
        waitUntil { showing("Diavola") }
        assertTrue(showing("Margherita"))
        assertTrue(showing("Pizzas"))
        // The page lists only its own items, so Garlic bread must be absent even though the menu
        // has it.
        assertFalse(showing("Garlic bread"))

        // A tap on an item opens it in the item selector, with its sizes from the stand-in.
        host.window.decorView.allViews().filterIsInstance<TextView>().first { it.text == "Diavola" }.let { (it.parent as View).performClick() }
        // The test ends once the sheet tagged BOTTOM_SHEET_TAG is an ItemSelector.
        waitUntil { host.supportFragmentManager.findFragmentByTag("BOTTOM_SHEET_TAG") is ItemSelector }
    }

    @Test
    fun quickAddPutsTheItemInTheBasketAndTheTrayShowsIt() {
        // The menu as the landing page has it (by its SEO name, the basket's key).
        ViewModelProvider(host)[GroupOrderingErrorViewModel::class.java].showMenu("pizza-palace")
        // This page is built directly rather than through category because it needs restaurant id
        // "1003" and the count 1.
        val drinks = MenuCategoryFragment.newInstance("drinks", "Drinks", "drinks", "", null, null, 1, MenuOriginTracking.DEFAULT, "1003", null, 0)
        open(drinks)
        waitUntil { showing("Cola") }
        // single() fails the test if zero or several views carry the content description "Add
        // Cola".
        drinks.requireView().allViews().single { it.contentDescription == "Add Cola" }.performClick()
        // The tray's label only begins with "View basket" and carries more text after it, hence
        // startsWith.
        waitUntil { texts(host).any { it.startsWith("View basket") } }
        // The basket must hold exactly one product, p3, which is the Cola just added.
        assertEquals(listOf("p3"), ViewModelProvider(host)[GroupOrderingErrorViewModel::class.java].displayBasketData.value?.products?.map { it.productId })
    }

    @Test
    fun aCategoryTheMenuDoesNotHaveShowsItsEmptyMessage() {
        open(category("desserts", "Desserts"))
        // The menu has no items for desserts, so the page shows its empty-state message instead of
        // a list.
        waitUntil { showing("There are no items in this category right now.") }
    }

    @Test
    fun anItemOutOfItsHoursShowsItIsUnavailableAndIsNotAdded() {
        // The stand-in sells Lager from 12:00 until 23:00 (the order time's clock, UTC here).
        val now = LocalTime.now(ZoneOffset.UTC)
        // The window is 12:00 inclusive to 23:00 exclusive. At 11:59 sold is false, at 12:00 it is
        // true, and at 23:00 it is false again.
        val sold = !now.isBefore(LocalTime.NOON) && now.isBefore(LocalTime.of(23, 0))
        val drinks = category("drinks", "Drinks")
        open(drinks)
        waitUntil { showing("Lager") }
        // The label must show exactly once when Lager is not sold and not at all otherwise.
        // Outside the hours both sides of the comparison are true; inside them both are false.
        assertEquals(!sold, texts(host).count { it == "Not available right now" } == 1)
        // The add tap is tried only outside the hours, because inside them a successful add would
        // be expected.
        if (!sold) {
            drinks.requireView().allViews().single { it.contentDescription == "Add Lager" }.performClick()
            // The pause lets any work started off the main thread by the tap post back before the
            // looper is drained, so the null check runs after the add had its chance.
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idle()
            // A null basket means the tap added nothing.
            assertEquals(null, ViewModelProvider(host)[GroupOrderingErrorViewModel::class.java].displayBasketData.value)
        }
    }

    @Test
    fun droneSafetyChecksShowTheChecksAndBackLeavesTheMenuFlow() {
        val checks = DroneSafetyChecksFragment()
        open(checks)
        waitUntil { showing("Drone safety checks") }
        assertTrue(showing("• Do not touch the drone or its tether."))
        // The back press pops the transaction that open put on the back stack, and waiting for
        // isAdded to turn false confirms the fragment left.
        host.onBackPressedDispatcher.onBackPressed()
        waitUntil { !checks.isAdded }
    }

    @Test
    fun searchFindsAnItemAndAQueryThatFindsNothingShowsTheEmptyState() {
        val search = MenuSearchFragment.createInstance("1001", false)
        open(search)
        // Search needs the menu in displayMenuData before queries can run, so the test waits for
        // it first.
        waitUntil { ViewModelProvider(host)[GroupOrderingErrorViewModel::class.java].displayMenuData.value != null }
        val searchView = search.requireView().allViews().filterIsInstance<SearchView>().single()
        searchView.setQuery("gar", false)
        // setQuery with submit false still fires the query-text listener. The second query follows
        // at once, so the first search is still running when it is replaced.
        searchView.setQuery("garlic", false) // replaces the search for "gar", which is no error
        val progress = search.requireView().findViewById<View>(R.id.progressContainer)
        // Progress must be visible straight after the queries, before any result arrives.
        assertEquals(View.VISIBLE, progress.visibility)
        waitUntil { showing("Garlic bread") }
        // Once the result is shown, the progress container is hidden again.
        assertEquals(View.GONE, progress.visibility)
        assertFalse(showing("Margherita"))
        // Replacing a running search must leave errorMessageData null or empty.
        assertTrue(ViewModelProvider(host)[GroupOrderingErrorViewModel::class.java].errorMessageData.value.isNullOrEmpty())

        searchView.setQuery("sushi", false)
        // A query with no matches clears the earlier result and shows the "No matching items"
        // text.
        waitUntil { showing("No matching items") && !showing("Garlic bread") }
        assertEquals(View.VISIBLE, search.requireView().findViewById<View>(R.id.emptyStateContainer).visibility)
    }
}
