/*
 * Exercises FaqActivity against a BackendServer owned by each test. One test lists articles
 * grouped by section, opens an article, follows a link inside it, and closes back to the list. The
 * other opens a category with no articles and checks that its retry refetches.
 */
package com.renvalio.helpcentre

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.renvalio.helpcentre.ui.faq.FaqActivity
import com.renvalio.stub.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.clickText
import support.texts
import support.waitUntil

@RunWith(RobolectricTestRunner::class)
class FaqTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = BackendServer().start()

    @After fun stop() = server.stop()

    @Test fun `the FAQ lists the articles by section, opens one and closes it, and opens a link of it`() {
        val faq = Robolectric.buildActivity(FaqActivity::class.java, Intent(app, FaqActivity::class.java)).setup().get()
        waitUntil { "How stamp cards work" in texts(faq) }
        assertTrue(texts(faq).containsAll(listOf("Restaurants", "How reviews work", "Rewards")))
        clickText(faq, "How reviews work")
        // The check uses endsWith because the shown article text holds more before its closing
        // sentence.
        waitUntil { texts(faq).any { it.endsWith("Read our review rules.") } }
        clickText(faq, "https://www.example.com/review-rules")
        // Tapping a link inside the article starts an activity for that URL from the application
        // context; the test reads it from there.
        assertEquals("https://www.example.com/review-rules", shadowOf(app).nextStartedActivity.dataString)
        // Closing the article brings back the section list, which is why the stamp-card title is
        // awaited again.
        clickText(faq, "Close")
        waitUntil { "How stamp cards work" in texts(faq) }
    }

    @Test fun `an FAQ category with no articles offers to try again`() {
        // The category extra narrows the FAQ to one section. With an id that has no articles the
        // load fails, and each attempt fetches the article file, giving two calls after one retry.
        val intent = Intent(app, FaqActivity::class.java).putExtra("com.renvalio.dispatcher.help.EXTRA_CATEGORY", "s-none")
        val faq = Robolectric.buildActivity(FaqActivity::class.java, intent).setup().get()
        waitUntil { "These articles could not be loaded." in texts(faq) }
        clickText(faq, "Try again")
        waitUntil { "These articles could not be loaded." in texts(faq) }
        assertEquals(2, server.calls.count { it.path.endsWith("-helparticles.json") })
    }
}
