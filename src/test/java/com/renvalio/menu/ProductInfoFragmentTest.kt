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
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.renvalio.authorization.ui.activity.AccountActivity
import com.renvalio.menu.model.QuantityRestrictionState
import com.renvalio.menu.productinfo.ui.ProductInfoFragment
import com.renvalio.stub.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The product information sheet, hosted by a Hilt activity of the app, reading the stand-in's product info. */
@RunWith(RobolectricTestRunner::class)
class ProductInfoFragmentTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stop()

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    private fun open(host: FragmentActivity, productId: String, until: String): List<SemanticsNode> {
        val fragment = ProductInfoFragment.createFragment("1001", productId, "Product", null, "https://example.com/report",
            QuantityRestrictionState.NotRestricted, "0123 456", "", "napoli-pizza")
        fragment.show(host.supportFragmentManager, productId)
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            fragment.view?.let { nodes(it) }?.takeIf { found -> found.any { it.text().startsWith(until) } }?.let { return it }
            Thread.sleep(20)
        }
        error("'$until' never shown")
    }

    @Test
    fun theSheetShowsTheAllergensAndItsContactLinkOpensContactUs() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val host = Robolectric.buildActivity(AccountActivity::class.java, Intent(app, AccountActivity::class.java)).setup().get()
        val shown = open(host, "garlic-bread", "Allergens")
        assertTrue(shown.map { it.text() }.containsAll(listOf("Contains: gluten, wheat", "May contain: milk", "0123 456")))

        shown.first { it.text() == "Contact us" }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        val started = generateSequence { shadowOf(host).nextStartedActivity }.last()
        assertEquals("Allergen information", started.data?.getQueryParameter("reason"))

        assertTrue(open(host, "sushi", "The product information could not be loaded").any { it.text() == "Try again" })
    }
}
