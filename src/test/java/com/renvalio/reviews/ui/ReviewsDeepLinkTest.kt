/*
 * Checks where ReviewsDeepLinkActivity forwards a reviews link. For a restaurant the server knows,
 * it starts the reviews screen with the name, the rating count and a deep-link marker as extras.
 * For an unknown seo name it falls back to a menu link carrying that name. The test starts its own
 * BackendServer, stops it in finally, and tags restaurant 1001 with the app's country code before
 * opening the first link.
 */
package com.renvalio.reviews.ui

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.renvalio.di.AppComponent
import com.renvalio.stub.BackendServer
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReviewsDeepLinkTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun `a reviews deep link opens the restaurant's reviews, and one to an unknown restaurant its menu`() {
        val server = BackendServer().start()
        try {
            val country = EntryPoints.get(app, AppComponent::class.java).countryCode()
            server.data.getAsJsonObject("reviews").getAsJsonObject("restaurants").getAsJsonObject("1001").addProperty("tenant", country.name)
            val reviews = open("napoli-pizza")
            assertEquals("justorder://reviews", reviews.dataString)
            assertEquals("Napoli Pizza", reviews.getStringExtra("restaurantName"))
            // The default of 0 keeps a missing extra from passing as the expected count.
            assertEquals(128L, reviews.getLongExtra("numberOfRatings", 0))
            assertEquals(true, reviews.getBooleanExtra("Dispatcher.DeepLink", false))

            assertEquals("justorder://menu?restaurantSeoName=nowhere", open("nowhere").dataString)
        } finally {
            server.stop()
        }
    }

    private fun open(seoName: String): Intent {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("justorder://restaurant-reviews?restaurantSeoName=$seoName")).setPackage(app.packageName)
        // buildActivity skips intent resolution, so the manifest routing of the link is asserted
        // separately first.
        assertEquals(ReviewsDeepLinkActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(ReviewsDeepLinkActivity::class.java, link).setup().get()
        // Waits up to ten seconds of real time, draining the main looper every 20 ms, until the
        // activity finishes after starting its target. On timeout the read below may find no
        // started intent.
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return shadowOf(app).nextStartedActivity
    }
}
