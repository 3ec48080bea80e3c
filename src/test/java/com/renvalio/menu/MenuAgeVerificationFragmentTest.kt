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
import com.renvalio.menu.ui.MenuAgeVerificationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The age verification sheet on a Hilt activity of the app: its texts, the terms link, and Continue closing it. */
@RunWith(RobolectricTestRunner::class)
class MenuAgeVerificationFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val host: FragmentActivity = Robolectric.buildActivity(AccountActivity::class.java, Intent(app, AccountActivity::class.java)).setup().get()

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    private fun show(fragment: MenuAgeVerificationFragment): List<SemanticsNode> {
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commit()
        shadowOf(Looper.getMainLooper()).idle()
        return nodes(fragment.requireView())
    }

    private fun List<SemanticsNode>.click(text: String) {
        first { node -> node.config.getOrNull(SemanticsActions.OnClick) != null && all(node).any { it.text() == text } }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSheetAsksForTheAgeOpensTheTermsAndClosesOnContinue() {
        val sheet = MenuAgeVerificationFragment.newInstance()
        val shown = show(sheet)
        assertTrue(shown.any { it.text() == "Age-restricted items" })
        assertTrue(shown.any { it.text().startsWith("Your order has items you must be 18") })

        shown.click("By continuing you agree to the Terms of service")
        assertEquals("termsofservice", generateSequence { shadowOf(host).nextStartedActivity }.last().data?.authority)

        shown.click("Continue")
        assertFalse(sheet.isAdded)

        val group = show(MenuAgeVerificationFragment.newInstance("participant", "Sam"))
        assertTrue(group.any { it.text().contains("Sam receives the order") })
    }
}
