/*
 * Checks how MainScreenState turns the launch intent into a start route, and that MainActivity
 * opened with such an intent shows only the Home text. A VIEW intent flagged as coming from the
 * splash yields a non-default Home carrying the link's URI and action, while a plain MAIN intent
 * yields the default Home.
 */
package com.privomex.singleactivity.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test fun `opened from the splash with a deep link, the main activity starts at Home with the link`() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("app://orders?orderId=7")).putExtra(AddressPresenter.EXTRA_FROM_SPLASH, true)
        assertEquals(
            NavigationRoute.Home(isDefault = false, dataStringUri = "app://orders?orderId=7", action = Intent.ACTION_VIEW, fromSplash = true),
            MainScreenState(MainViewModel()).toNavigationState(intent).startRoute,
        )
        assertEquals(NavigationRoute.Home.createDefault(), MainScreenState(MainViewModel()).toNavigationState(Intent(Intent.ACTION_MAIN)).startRoute)

        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Idles the main looper so composition has run before the texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        // An exact list, so any other text on screen fails the test.
        assertEquals(listOf("Home"), texts(activity.window.decorView))
    }

    /**
     * Walks views to each Compose root and collects text from the unmerged semantics tree;
     * non-Compose views contribute nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
