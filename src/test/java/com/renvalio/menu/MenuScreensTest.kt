/*
 * Robolectric tests for the menu's sheets and sub-screens, each placed on an AccountActivity host.
 * Each is read through Compose semantics or, for view-based layouts, through findViewById. nodes,
 * all, shown and click walk and act on the semantics tree, and text() falls back to content
 * descriptions. push adds a fragment over android.R.id.content on the back stack and waits for a
 * prefix, while other sheets are shown as dialogs. Started activities are read with lastStarted.
 * Only the product info test runs a BackendServer, and the category sheet's pick is checked on the
 * activity-scoped GroupOrderingErrorViewModel.
 */
package com.renvalio.menu

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.renvalio.authorization.ui.activity.AccountActivity
import com.renvalio.menu.model.QuantityRestrictionState
import com.renvalio.menu.productinfo.ui.ProductInfoFragment
import com.renvalio.menu.ui.BagFeeInfoBottomSheetFragment
import com.renvalio.menu.ui.BasketSmallOrderFeeInfoSheetFragment
import com.renvalio.menu.ui.DroneNeedToKnowFragment
import com.renvalio.menu.ui.ServiceFeeInfoBottomSheetFragment
import com.renvalio.menu.ui.MenuAgeVerificationFragment
import com.renvalio.menu.ui.MenuAlcoholLicenseFragment
import com.renvalio.menu.ui.DepositInfoBottomSheetFragment
import com.renvalio.menu.groupordering.GroupOrderingErrorBottomSheetFragment
import com.renvalio.menu.model.GroupOrderLimitReached
import grouporder.ParticipantRole
import com.renvalio.menu.ui.AllCategoriesBottomSheetFragment
import com.renvalio.menu.model.DisplayCategory
import com.renvalio.menu.model.DisplayCategoryOfferMessage
import com.renvalio.menu.viewmodel.GroupOrderingErrorViewModel
import com.renvalio.utilities.text.TextResource
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.renvalio.stub.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The menu's sheets and sub-screens on a Hilt activity of the app (the menu activity is not in the
 * build yet), sharing its activity-scoped menu view model as they do in the menu.
 */
@RunWith(RobolectricTestRunner::class)
class MenuScreensTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * setup() leaves the host resumed, so fragments added or shown on it compose as soon as the
     * looper runs.
     */
    private val host: FragmentActivity = Robolectric.buildActivity(AccountActivity::class.java, Intent(app, AccountActivity::class.java)).setup().get()

    /**
     * Descent stops at a Compose root, whose whole unmerged semantics tree is taken in place of
     * its child views.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /**
     * A node without Text falls back to its ContentDescription values joined with ", ", or to an
     * empty string, so nodes labelled only by a description can still be matched.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
        ?: config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().joinToString()

    /** Runs the main looper until [fragment]'s compose content shows a text starting with [until]. */
    private fun shown(fragment: Fragment, until: String): List<SemanticsNode> {
        // There are 250 rounds of an idle plus a 20 ms sleep, about five seconds in all, before
        // the test fails.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            // repeat is inline, so this return leaves shown with every node collected in that
            // round.
            fragment.view?.let { nodes(it) }?.takeIf { found -> found.any { it.text().startsWith(until) } }?.let { return it }
            Thread.sleep(20)
        }
        error("'$until' never shown")
    }

    private fun push(fragment: Fragment, until: String): List<SemanticsNode> {
        // The back stack entry lets a back press or a close action pop the fragment again.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).addToBackStack("root_fragment").commit()
        return shown(fragment, until)
    }

    private fun List<SemanticsNode>.click(text: String) {
        // Picks the first node that has OnClick and whose subtree holds the exact text, and
        // invokes its action directly rather than through a touch.
        first { node -> node.config.getOrNull(SemanticsActions.OnClick) != null && all(node).any { it.text() == text } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Draining the looper lets dismissals and activity starts triggered by the action take
        // effect.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Drains every started intent and keeps the last one. last() throws when nothing was started,
     * which fails the test.
     */
    private fun lastStarted() = generateSequence { shadowOf(host).nextStartedActivity }.last()

    @Test
    fun productInfoShowsTheStandInsAllergensAndItsContactLinkOpensContactUs() {
        val server = BackendServer().start()
        // try/finally stops the server even when an assertion fails.
        try {
            // Shows the fragment as a dialog tagged with the product id and waits for the prefix.
            // Every argument except the product id is the same for both products.
            fun open(productId: String, until: String) = ProductInfoFragment.createFragment("1001", productId, "Product", null,
                "https://example.com/report", QuantityRestrictionState.NotRestricted, "0123 456", "", "napoli-pizza")
                .also { it.show(host.supportFragmentManager, productId) }.let { shown(it, until) }
            val info = open("garlic-bread", "Allergens")
            // The allergen lines from the server and the phone number passed in as an argument
            // must both appear.
            assertTrue(info.map { it.text() }.containsAll(listOf("Contains: gluten, wheat", "May contain: milk", "0123 456")))
            info.click("Contact us")
            // Contact us starts an activity whose URI carries the query parameter reason=Allergen
            // information.
            assertEquals("Allergen information", lastStarted().data?.getQueryParameter("reason"))

            // For sushi the fragment shows its load error together with a Try again action.
            assertTrue(open("sushi", "The product information could not be loaded").any { it.text() == "Try again" })
        } finally {
            server.stop()
        }
    }

    @Test
    fun ageVerificationOpensTheTermsAndClosesOnContinue() {
        val sheet = MenuAgeVerificationFragment.newInstance()
        val texts = push(sheet, "Age-restricted items")
        assertTrue(texts.any { it.text().startsWith("Your order has items you must be 18") })
        // The terms line is itself clickable and starts a URI whose authority is termsofservice.
        texts.click("By continuing you agree to the Terms of service")
        assertEquals("termsofservice", lastStarted().data?.authority)
        texts.click("Continue")
        // Continue removes the sheet, so isAdded is false.
        assertFalse(sheet.isAdded)

        // With a role and a name passed, the copy names that person as the one receiving the
        // order.
        assertTrue(push(MenuAgeVerificationFragment.newInstance("participant", "Sam"), "Age").any { it.text().contains("Sam receives the order") })
    }

    @Test
    fun droneInformationLeavesTheMenuFlowOnCloseAndOnBack() {
        val closed = DroneNeedToKnowFragment()
        push(closed, "Drone delivery").click("Close")
        // Close removes this instance.
        assertFalse(closed.isAdded)

        val backed = DroneNeedToKnowFragment()
        push(backed, "Drone delivery")
        host.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(backed.isAdded)
        // No back stack entries remain afterwards, so both pushed transactions are gone.
        assertEquals(0, host.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun feeSheetsExplainTheirFeesAndTheSmallOrderOneClosesItself() {
        val bag = BagFeeInfoBottomSheetFragment.newInstance("Bag fee").also { it.show(host.supportFragmentManager, "bag") }
        // The bag fee sheet takes its title as an argument and explains the bag charge below it.
        assertTrue(shown(bag, "Bag fee").any { it.text().startsWith("The restaurant charges for the bags") })

        val small = BasketSmallOrderFeeInfoSheetFragment.newInstance("£1.50").also { it.show(host.supportFragmentManager, "small") }
        val texts = shown(small, "Small order fee")
        // The amount passed in appears inside the explanation.
        assertTrue(texts.any { it.text().startsWith("A fee of £1.50 is added") })
        texts.click("Got it")
        // Got it dismisses the sheet.
        assertFalse(small.isAdded)

        val service = ServiceFeeInfoBottomSheetFragment.newInstance("Service fee £0.99").also { it.show(host.supportFragmentManager, "service") }
        // This sheet uses a view layout, so after one idle its texts are read by id instead of
        // through semantics.
        shadowOf(Looper.getMainLooper()).idle()
        val text = { id: Int -> service.requireView().findViewById<TextView>(id).text.toString() }
        assertEquals("Service fee £0.99", text(R.id.serviceFeeName))
        assertTrue(text(R.id.serviceFeeDescription).startsWith("The service fee helps us run the platform"))
    }

    @Test
    fun alcoholLicenceShowsTheWarningsAsBulletsAndGoesBack() {
        val screen = MenuAlcoholLicenseFragment.newInstance()
        val texts = push(screen, "Alcohol licence")
        // The warning is a single TextView in which a newline and "•" begin each offence, after a
        // line ending in a colon.
        assertTrue(screen.requireView().findViewById<TextView>(R.id.warningWa).text.startsWith("Western Australia. Under the Liquor Control Act 1988 it is an offence:\n• to sell"))
        texts.click("Back")
        // Back removes the screen.
        assertFalse(screen.isAdded)
    }

    @Test
    fun allCategoriesSheetHandsThePickedCategoryToTheMenuAndCloses() {
        // A minimal category whose title is "Category " plus the id, with every other field empty,
        // false or zero.
        fun category(id: String) = DisplayCategory(id, TextResource.simpleText("Category $id"), false, "", false, false, 0,
            emptyList(), "", DisplayCategoryOfferMessage.None, emptyList(), emptySet(), emptyList())
        val sheet = AllCategoriesBottomSheetFragment.newInstance(listOf(category("starters"), category("mains")))
        sheet.show(host.supportFragmentManager, "all")
        shadowOf(Looper.getMainLooper()).idle()
        // titleState holds the sheet's heading.
        assertEquals("All categories", sheet.titleState.value)
        // The list is measured and laid out by hand at 1000 by 2000 so that view holders exist.
        // findViewHolderForAdapterPosition gives null before a layout pass.
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.categoriesRecyclerView).apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        // Position 1 is the second category passed, mains.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView as TextView
        assertEquals("Category mains", row.text.toString())
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The pick is handed over through selectedCategoryId on the activity-scoped view model,
        // keyed by the category id.
        assertEquals("mains", ViewModelProvider(host)[GroupOrderingErrorViewModel::class.java].selectedCategoryId.value?.id)
        // Picking a row also closes the sheet.
        assertFalse(sheet.isAdded)
    }

    @Test
    fun depositSheetExplainsTheDeposit() {
        val sheet = DepositInfoBottomSheetFragment().also { it.show(host.supportFragmentManager, "deposit") }
        val texts = shown(sheet, "Deposit").map { it.text() }
        // The deposit sheet shows its subtitle and an explanation starting "Some drinks carry a
        // deposit".
        assertTrue(texts.contains("Refundable deposit on bottles and cans"))
        assertTrue(texts.any { it.startsWith("Some drinks carry a deposit") })
    }

    @Test
    fun groupOrderLimitSheetNamesTheHostsLimitAndClosesOnOk() {
        // The event carries a limit of 3, the name of the person who set it and the participant
        // role.
        val sheet = GroupOrderingErrorBottomSheetFragment.newInstance(GroupOrderLimitReached(3, "Sam", ParticipantRole.PARTICIPANT))
        sheet.show(host.supportFragmentManager, "error")
        val texts = shown(sheet, "Item limit reached")
        // The copy names the person who set the limit and the limit per person.
        assertTrue(texts.any { it.text() == "Sam set a limit of 3 items for each person." })
        texts.click("OK")
        // OK dismisses the sheet.
        assertFalse(sheet.isAdded)
    }
}
