/*
 * Opens the deep link tester, taps its second link and follows the intent through
 * GlobalDeepLinkDispatcherActivity to the screen it opens. Each hop is read from the Robolectric
 * shadow's started activities, so the test drives both activities by hand.
 */
package com.renvalio.app.deeplink_tester

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.renvalio.links.GlobalDeepLinkDispatcherActivity
import com.renvalio.reviews.ui.ReviewsDeepLinkActivity
import deeplinktester.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkTesterTest {

    @Test
    fun `a tapped restaurant link reaches its screen through the global dispatcher`() {
        val tester = Robolectric.buildActivity(DeepLinkTesterActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Row at adapter position 1; its second child holds the link text.
        val row = tester.findViewById<RecyclerView>(R.id.deepLinkList).findViewHolderForAdapterPosition(1)!!.itemView as LinearLayout
        val link = (row.getChildAt(1) as TextView).text.toString()
        assertEquals("justorder://restaurant-reviews?restaurantSeoName=napoli-pizza", link)
        row.performClick()

        // Tapping sends a BROWSABLE intent, which the package manager resolves to the global
        // dispatcher rather than to the target screen.
        val sent = shadowOf(tester).nextStartedActivity
        assertTrue(sent.hasCategory(Intent.CATEGORY_BROWSABLE))
        assertEquals(GlobalDeepLinkDispatcherActivity::class.java.name, tester.packageManager.resolveActivity(sent, 0)!!.activityInfo.name)
        // The dispatcher is built with the very intent the tester sent.
        val dispatcher = Robolectric.buildActivity(GlobalDeepLinkDispatcherActivity::class.java, sent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = shadowOf(dispatcher).nextStartedActivity
        // It forwards to the reviews screen with the same link as data and the Dispatcher.DeepLink
        // extra set to true.
        assertEquals(ReviewsDeepLinkActivity::class.java.name, screen.component!!.className)
        assertEquals(link, screen.dataString)
        assertTrue(screen.getBooleanExtra("Dispatcher.DeepLink", false))
    }
}
