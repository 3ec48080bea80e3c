/*
 * Checks the reviews screen the way a device reaches it. fromDeepLink runs ReviewsDeepLinkActivity
 * on a reviews link, waits for it to finish and takes the intent it started. openReviews then
 * builds ReviewsActivity from that intent and idles until the loading text is gone. The @Before
 * hook starts BackendServer and writes the app's injected country code into restaurant 1001's
 * "tenant" field, so the server's reviews data carries the tenant the app reports.
 */
package com.renvalio.reviews.ui

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.renvalio.di.AppComponent
import com.renvalio.stub.BackendServer
import dagger.hilt.EntryPoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReviewsActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: BackendServer

    @Before
    fun startServer() {
        server = BackendServer().start()
        val country = EntryPoints.get(app, AppComponent::class.java).countryCode()
        // A missing key anywhere along this chain ends in a NullPointerException, not a silent
        // skip.
        server.data.getAsJsonObject("reviews").getAsJsonObject("restaurants").getAsJsonObject("1001").addProperty("tenant", country.name)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun `a reviews deep link shows the restaurant's rating and its reviews, newest first`() {
        val reviews = openReviews(fromDeepLink())
        val texts = texts(reviews.window.decorView)
        assertTrue(texts.toString(), texts.contains("4.6 / 5"))
        assertTrue(texts.toString(), texts.contains("Based on 128 ratings"))
        // Review rows are picked out by their star glyphs. Their order on screen is what the test
        // name calls newest first, so a three-star review precedes the five-star one.
        val names = texts.filter { it.contains("★") || it.contains("☆") }
        assertEquals(listOf("Alex  ★★★☆☆", "Sam  ★★★★★"), names.take(2))
        assertTrue(texts.toString(), texts.contains("Reply from Napoli Pizza: Thank you, Sam!"))
    }

    @Test
    fun `reviews of a restaurant the backend does not know show the error and a retry`() {
        // Sets or replaces the restaurantId extra with an id the server does not know, which leads
        // ReviewsActivity into its error state.
        val intent = fromDeepLink().putExtra("restaurantId", "9999")
        val reviews = openReviews(intent)
        val texts = texts(reviews.window.decorView)
        assertTrue(texts.toString(), texts.contains("The reviews could not be loaded."))
        assertTrue(texts.toString(), texts.contains("Try again"))
    }

    private fun fromDeepLink(): Intent {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("justorder://restaurant-reviews?restaurantSeoName=napoli-pizza")).setPackage(app.packageName)
        val activity = Robolectric.buildActivity(ReviewsDeepLinkActivity::class.java, link).setup().get()
        // The deep-link activity works asynchronously and finishes itself, so the test waits for
        // isFinishing before reading the intent it started.
        idleUntil { activity.isFinishing }
        val next = shadowOf(app).nextStartedActivity
        // Resolving through the package manager checks that the manifest routes this intent to
        // ReviewsActivity, not merely that some intent was started.
        assertEquals(ReviewsActivity::class.java.name, app.packageManager.resolveActivity(next, 0)!!.activityInfo.name)
        return next
    }

    private fun openReviews(intent: Intent): ReviewsActivity {
        val activity = Robolectric.buildActivity(ReviewsActivity::class.java, intent).setup().visible().get()
        // The loading text disappears once either the list or the error has been drawn.
        idleUntil { texts(activity.window.decorView).none { it == "Loading reviews…" } }
        return activity
    }

    /**
     * Polls in real time for up to ten seconds, sleeping 20 ms between main-looper drains so
     * background work can post its results. On timeout it returns silently and leaves the caller's
     * assertions to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Collects the text of each visible TextView depth-first in child order. A hidden ViewGroup
     * drops its whole subtree, so hidden placeholders or error views never reach the list.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
