/*
 * Robolectric tests that open the menu through its deep link for the SEO name pizza-palace and tap
 * each landing-page entry. Each tap is checked by the activity it starts, the fragment it puts in
 * R.id.menu_container, or the dialog it shows. One BackendServer serves the whole class, and tests
 * may edit its JSON data in place. The host is created lazily, only after feature management
 * reports critical config ready. Expected texts are built from the app's string resources and
 * money formatter, so they follow the app's own wording and formatting.
 */
package com.renvalio.menu

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.renvalio.di.AppComponent
import com.renvalio.menu.groupordering.GroupOrderingFragment
import com.renvalio.menu.ui.ItemSelector
import com.renvalio.menu.ui.MenuCategoryFragment
import com.renvalio.menu.ui.MenuLandingPageFragment
import com.renvalio.menu.viewmodel.MenuViewModel
import com.renvalio.reviews.ui.ReviewsActivity
import com.renvalio.stub.BackendServer
import com.google.gson.JsonObject
import dagger.hilt.EntryPoints
import menuevents.OpenOffersEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.allViews
import support.clickText
import support.launchScreen
import support.texts
import support.waitUntil

/**
 * The menu landing page's entries (Pizza Palace's, from the stand-in's menu data), each tapped on the
 * page the menu link opens, reaching the screen or sheet the landing page opens for it.
 */
@RunWith(RobolectricTestRunner::class)
class MenuLandingEntriesTest {
    /**
     * The server lives in the companion object so that one instance outlives each test's instance.
     * It is lateinit because only start() sets it.
     */
    companion object {
        private lateinit var server: BackendServer

        /** Started before the app, whose feature flags (the colophon's) are fetched from it as the app starts. */
        @BeforeClass
        @JvmStatic
        fun start() {
            server = BackendServer().start()
        }

        @AfterClass
        @JvmStatic
        fun stop() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * This is the app's own formatter, so expected fee strings match what the sheets render.
     */
    private val money = EntryPoints.get(app, AppComponent::class.java).moneyFormatter()
    /**
     * The value is lazy, so the wait and the launch run on first use inside a test, after start()
     * has run.
     */
    private val host by lazy {
        // Blocks until isCriticalConfigReady first emits true, so the menu is never opened before
        // the flags are loaded.
        runBlocking { EntryPoints.get(app, AppComponent::class.java).featureManagement().isCriticalConfigReady.first { it } }
        // setPackage confines the VIEW intent to this app. The result is cast because fragment
        // lookups need a FragmentActivity.
        launchScreen(Intent(Intent.ACTION_VIEW, Uri.parse("justorder://menu?restaurantSeoName=pizza-palace")).setPackage(app.packageName)) as FragmentActivity
    }

    private fun tap(text: String) {
        waitUntil { text in texts(host) }
        // Clicks the first TextView whose text equals the given text exactly, then drains the
        // looper so the navigation the click starts takes place.
        host.window.decorView.allViews().filterIsInstance<TextView>().first { it.text.toString() == text }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The fragment currently in the menu container shows which screen the landing page moved to.
     */
    private fun container() = host.supportFragmentManager.findFragmentById(R.id.menu_container)

    /**
     * Reads the texts of the most recent dialog. The non-null assertion means it throws if no
     * dialog has a window yet.
     */
    private fun sheetTexts() = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    @Test
    fun ratingsOpenTheRestaurantsReviews() {
        // The rating label is formatted from the resource with 4.2 and 57.
        tap(host.getString(R.string.menu_header_rating, 4.2, 57L))
        val reviews = shadowOf(host).nextStartedActivity
        // The started intent must resolve to ReviewsActivity.
        assertEquals(ReviewsActivity::class.java.name, app.packageManager.resolveActivity(reviews, 0)!!.activityInfo.name)
        // The extras must carry restaurant id "1003", the restaurant's name and the rating count
        // 57.
        assertEquals(listOf("1003", "Pizza Palace", 57L), listOf(reviews.getStringExtra("restaurantId"), reviews.getStringExtra("restaurantName"), reviews.getLongExtra("numberOfRatings", 0)))
    }

    @Test
    fun deliveryFeeOpensTheFeesAndChargesWithTheRestaurantsServiceFee() {
        clickText(host, host.getString(R.string.menu_header_delivery_fee))
        var shown = emptyList<String>()
        waitUntil {
            val sheet = host.supportFragmentManager.findFragmentByTag("TAG_FEES_AND_CHARGES") as? DialogFragment
            // Each poll reloads shown from the sheet tagged TAG_FEES_AND_CHARGES, so the assertion
            // sees the last poll's texts. Non-breaking spaces are turned into plain ones because
            // formatted money can contain them.
            shown = sheet?.view?.let(::texts).orEmpty().map { it.replace('\u00a0', ' ') }
            host.getString(R.string.menu_service_fee) in shown
        }
        // The expected texts are the Under label at 15.0 and the fee 2.5, normalised the same way.
        val under = host.getString(R.string.delivery_fees_info_dialog_delivery_under, money.format(15.0)).replace('\u00a0', ' ')
        val fee = money.format(2.5).replace('\u00a0', ' ')
        // shown is used as the failure message, so a failure lists everything the sheet had.
        assertTrue(shown.toString(), shown.containsAll(listOf(under, fee, host.getString(R.string.menu_service_fee_description))))
    }

    @Test
    fun groupOrderOpensItsCreation() {
        tap(host.getString(R.string.menu_group_order_create_title))
        // The create entry replaces the landing page in the container with GroupOrderingFragment.
        waitUntil { container() is GroupOrderingFragment }
        waitUntil { host.getString(R.string.menu_group_order_create) in texts(host) }
    }

    @Test
    fun aGroupOrderIsReachedAgainFromTheMenuAndACategoryPagesGroupTray() {
        // This basket title, which names the restaurant, appears once a group order exists.
        val groupBasket = host.getString(R.string.menu_group_order_basket_title, "Pizza Palace")
        tap(host.getString(R.string.menu_group_order_create_title))
        clickText(host, host.getString(R.string.menu_group_order_create))
        waitUntil { groupBasket in texts(host) }
        // Back returns to the landing page, and the group order stays kept.
        host.onBackPressedDispatcher.onBackPressed()
        // The landing page's entry opens the group order kept, not a new one.
        tap(host.getString(R.string.menu_group_order_create_title))
        waitUntil { groupBasket in texts(host) }
        host.onBackPressedDispatcher.onBackPressed()
        // See all opens the showcase as a category page in the same container.
        tap(host.getString(R.string.menu_showcase_see_all))
        waitUntil { container() is MenuCategoryFragment && "Margherita" in texts(host) }
        container()!!.requireView().allViews().single { it.contentDescription == "Add Margherita" }.performClick()
        // The tray's count text comes from the plurals resource with a quantity of 1.
        waitUntil { host.resources.getQuantityString(R.plurals.menu_basket_items, 1, 1) in texts(host) }
        // The tray button's text starts with the view-basket string formatted with an empty
        // argument, whatever follows it.
        clickText(host, texts(host).first { it.startsWith(host.getString(R.string.menu_view_basket, "")) })
        // The tray leads back to the same group order, which now lists the added Margherita.
        waitUntil { container() is GroupOrderingFragment && texts(host).any { it.startsWith("1 × Margherita") } }
        assertTrue(groupBasket in texts(host))
    }

    @Test
    fun stampCardOpensItsInfoAndItsHelp() {
        val title = host.getString(R.string.menu_stamp_card_title, "Pizza Palace")
        tap(host.getString(R.string.menu_stamp_card_more_info))
        // The info sheet must show the stamp card title before it is dismissed.
        waitUntil { title in sheetTexts() }
        ShadowDialog.getLatestDialog().dismiss()
        tap(host.getString(R.string.menu_stamp_card_help))
        waitUntil { host.getString(R.string.menu_stamp_card_all, "Pizza Palace") in sheetTexts() }
        // The help sheet shows both the all-stamps text and the title.
        assertTrue(title in sheetTexts())
    }

    @Test
    fun showcaseItemsOpenInTheItemSelectorAndSeeAllOpensThemAsACategory() {
        // The test waits for the popular showcase heading before reaching into its rows.
        waitUntil { host.getString(R.string.menu_showcase_popular) in texts(host) }
        // The popular dishes come most popular first: Margherita leads.
        host.window.decorView.allViews().filterIsInstance<TextView>().first { it.text == "Margherita" }.let { (it.parent as android.view.View).performClick() }
        waitUntil { host.supportFragmentManager.findFragmentByTag("BOTTOM_SHEET_TAG") is ItemSelector }
        (host.supportFragmentManager.findFragmentByTag("BOTTOM_SHEET_TAG") as DialogFragment).dismiss()
        tap(host.getString(R.string.menu_showcase_see_all))
        waitUntil { container() is MenuCategoryFragment }
    }

    @Test
    fun aClosedRestaurantsMenuSaysSoAndFindOpenPlacesOpensTheAppsStart() {
        // Pizza Palace given no opening hours: closed at any time.
        val info = server.data.getAsJsonObject("restaurantInfo").getAsJsonObject("1003")
        // hours keeps the original value so the finally block can put it back.
        val hours = info.get("openingTimes")
        // Replacing openingTimes in the server's live data with an empty object affects every
        // later request.
        info.add("openingTimes", JsonObject())
        try {
            // Until the offline dialog exists, the safe calls give an empty list, so the wait just
            // keeps polling.
            waitUntil { host.getString(R.string.menu_dialog_offline_title) in ShadowDialog.getLatestDialog()?.window?.decorView?.let(::texts).orEmpty() }
            ShadowDialog.getLatestDialog().window!!.decorView.allViews().filterIsInstance<TextView>()
                .single { it.text == host.getString(R.string.menu_dialog_find_open_places) }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Find open places starts the app's start deep link.
            assertEquals("justorder://start", shadowOf(host).nextStartedActivity.dataString)
        } finally {
            // The hours are restored even when an assertion fails, because the server and its data
            // outlive this test.
            info.add("openingTimes", hours)
        }
    }

    @Test
    fun theOffersBannerOpensTheOffersAndIsDismissed() {
        val landing = container() as MenuLandingPageFragment
        // MenuViewModel is fetched with the landing fragment as owner, matching the scope the
        // banner's event is posted on.
        val viewModel = ViewModelProvider(landing)[MenuViewModel::class.java]
        tap("10% off pizzas this week")
        // peekContent reads the event without consuming it.
        assertEquals(OpenOffersEvent, viewModel.navigationEvent.value?.peekContent())
        tap(host.getString(R.string.menu_banner_dismiss))
        // The dismiss action removes the banner text from the screen.
        waitUntil { "10% off pizzas this week" !in texts(host) }
    }

    @Test
    fun theFootersColophonAndReportLinksOpenTheirPages() {
        val list = host.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.menuRecyclerView)
        // Each poll scrolls the list to its last item so the footer gets bound. Because also runs
        // after texts, a freshly bound footer is only seen on the next poll.
        waitUntil { "Pizza Palace Ltd" in texts(host).also { list.scrollToPosition(list.adapter!!.itemCount - 1) } }
        // opened taps the link, then drains every started activity and returns their data strings
        // in order, so earlier intents never leak into a later check.
        fun opened(link: String) = tap(link).let { generateSequence { shadowOf(host).nextStartedActivity }.map { it.dataString }.toList() }
        assertEquals(listOf("https://pizza-palace.example"), opened("https://pizza-palace.example"))
        assertEquals(listOf("https://www.example.co.uk/restaurants-pizza-palace/legal"), opened(host.getString(R.string.colophon_help)))
        // The report opens the help article on reporting and the report page.
        val report = opened(host.getString(R.string.report_legal_concern)).map { Uri.parse(it) }
        // The report tap starts two activities, one with the help-article authority and one on the
        // site's host.
        assertEquals(setOf("help-article", "www.example.co.uk"), report.map { it.authority }.toSet())
        // One of the two must be the report page carrying the restaurant's SEO name.
        assertTrue(report.toString(), report.any { it.toString() == "https://www.example.co.uk/report-a-concern?restaurant=pizza-palace" })
    }
}
