/*
 * Robolectric tests for Compose-based menu sheets hosted on an AccountActivity, read through
 * Compose semantics rather than Android views. nodes walks the view tree and, at each Compose
 * root, flattens that root's unmerged semantics tree through all. shown drains the main looper
 * until some node's text starts with a given prefix. click then fires the OnClick action of the
 * first clickable node whose subtree holds a given text. Sheets are either added over
 * android.R.id.content on the back stack or shown as dialogs with show.
 */
package com.renvalio.menu

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.renvalio.authorization.ui.activity.AccountActivity
import com.renvalio.menu.model.DisplayDeliveryFeeBand
import com.renvalio.menu.model.DisplayDeliveryFees
import com.renvalio.menu.model.DisplayDeliveryInfo
import com.renvalio.menu.model.DisplayDeliveryInfoText
import com.renvalio.menu.ui.DeliveryFeeInfoBottomSheetFragment
import com.renvalio.menu.ui.FeesAndChargesBottomSheetFragment
import delivery.DeliveryServiceType
import com.renvalio.menu.ui.MenuTopUpDetailsFragment
import com.renvalio.menu.ui.WhyChooseDroneBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The menu's minimum-order and drone sheets, whose scaffolds take the window size class, on a Hilt activity of the app. */
@RunWith(RobolectricTestRunner::class)
class MenuFeeSheetsTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * setup() leaves the host resumed, so a sheet shown on it composes as soon as the looper runs.
     */
    private val host: FragmentActivity = Robolectric.buildActivity(AccountActivity::class.java, Intent(app, AccountActivity::class.java)).setup().get()

    /**
     * The tree is walked depth-first, and descent stops at a Compose root, whose whole semantics
     * tree is taken instead. Other leaf views yield nothing. Unmerged nodes keep each Text on its
     * own node.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the node first, then all of its descendants in pre-order.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /**
     * A node's Text values are joined with ", ", and a node with no Text gives an empty string.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty()

    private fun shown(fragment: Fragment, until: String): List<SemanticsNode> {
        // There are 250 rounds, each an idle plus a 20 ms sleep, so about five seconds pass before
        // the test fails naming the missing prefix.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            // repeat is inline, so this return leaves shown itself, with every node found in that
            // round.
            fragment.view?.let { nodes(it) }?.takeIf { found -> found.any { it.text().startsWith(until) } }?.let { return it }
            Thread.sleep(20)
        }
        error("'$until' never shown")
    }

    private fun List<SemanticsNode>.click(text: String) {
        // The node chosen is the one holding OnClick, matched by searching its subtree for the
        // text, since the text usually sits on a child node. first throws if no such node exists.
        first { node -> node.config.getOrNull(SemanticsActions.OnClick) != null && all(node).any { it.text() == text } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The looper is drained so that a dismissal or transaction triggered by the click takes
        // effect before the caller's assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun minimumOrderSheetShowsTheValueAsGivenAndCloseLeavesIt() {
        val sheet = MenuTopUpDetailsFragment.newInstance("£12.50")
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, sheet).addToBackStack("root_fragment").commit()
        val texts = shown(sheet, "Minimum order")
        // The amount is shown inside the sentence exactly as passed, with no reformatting, and the
        // sentence appears exactly once.
        assertEquals(1, texts.count { it.text() == "This restaurant's minimum order is £12.50. Add more to your basket to reach it." })
        texts.click("Close")
        // Close removes the sheet, so isAdded is already false after click's idle.
        assertFalse(sheet.isAdded)
    }

    @Test
    fun whyChooseDroneSheetClosesOnItsAction() {
        val sheet = WhyChooseDroneBottomSheetFragment().also { it.show(host.supportFragmentManager, "drone") }
        shown(sheet, "Why choose drone delivery?").click("Find out more")
        assertFalse(sheet.isAdded)
    }

    @Test
    fun deliveryFeeSheetListsEachBandByOrderValue() {
        // The bands are given out of order, with "over 10 at 0.5" first. The assertion expects the
        // band from 0.0 to 10.0 first, labelled Under, then the open-ended band from 10.0,
        // labelled Over.
        val fees = DisplayDeliveryFees(listOf(DisplayDeliveryFeeBand(10.0, null, 0.5), DisplayDeliveryFeeBand(0.0, 10.0, 2.5)), false, false)
        val sheet = DeliveryFeeInfoBottomSheetFragment.newInstance(fees).also { it.show(host.supportFragmentManager, "fees") }
        val texts = shown(sheet, "Under").map { it.text() }
        // The expected amounts come from the sheet's own moneyFormatter, so the test does not
        // depend on the currency format.
        val money = sheet.moneyFormatter
        assertEquals(listOf("Under ${money.format(10.0)}", money.format(2.5), "Over ${money.format(10.0)}", money.format(0.5)),
            texts.filter { it.startsWith("Under") || it.startsWith("Over") || it.any(Char::isDigit) })
    }

    @Test
    fun feesAndChargesSheetShowsTheServiceFeeOfTheModeItIsOpenedIn() {
        // The fees hold a single band from 0.0 with no upper bound and a fee of 1.5.
        val info = DisplayDeliveryInfo(DisplayDeliveryFees(listOf(DisplayDeliveryFeeBand(0.0, null, 1.5)), false, false), DeliveryServiceType.DELIVERY, DisplayDeliveryInfoText())
        // Each call shows a new sheet under its own tag. The delivery flag picks the mode, while
        // the other two flags stay fixed.
        fun open(delivery: Boolean, tag: String) = FeesAndChargesBottomSheetFragment.newInstance(info, delivery, true, false)
            .also { it.show(host.supportFragmentManager, tag) }
        val inDelivery = shown(open(true, "delivery"), "Over").map { it.text() }
        // In delivery mode the test waits for the Over band, and no "Service fee" line may be
        // present.
        assertFalse("Service fee" in inDelivery)
        val inCollection = shown(open(false, "collection"), "Service fee").map { it.text() }
        // In collection mode the service fee explanation is shown in full.
        assertTrue("The service fee helps us run the platform and support you and the restaurant with your order." in inCollection)
    }
}
