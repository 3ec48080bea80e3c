/*
 * Opens ReorderActivity through a reorder deep link against a local BackendServer and checks where
 * it sends the user and what basket it leaves in the server data. The first checkout order is
 * tagged with the app's country code, lowercased, as its tenant. reorder resolves the link to the
 * activity, builds it and polls until it finishes or ten seconds pass. It then returns the next
 * started intent, or null.
 */
package com.renvalio.reorder

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.renvalio.di.AppComponent
import com.renvalio.stub.BackendServer
import dagger.hilt.EntryPoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ReorderActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = BackendServer().start()
    /**
     * Runs when the test instance is built, so the tenant is set before either test starts.
     */
    private val order = server.data.getAsJsonObject("checkout").getAsJsonArray("orders")[0].asJsonObject.apply {
        addProperty("tenant", EntryPoints.get(app, AppComponent::class.java).countryCode().name.lowercase())
    }

    @After
    fun stop() = server.stop()

    @Test
    fun `a reorder link rebuilds the order's basket and opens the restaurant's menu`() {
        // The menu intent carries the restaurant's seo name and menu id in its data, and the
        // restaurant name as an extra.
        val menu = reorder("o-100")!!
        assertEquals("justorder://menu?restaurantSeoName=pizza-palace&restaurantMenuId=1001", menu.dataString)
        assertEquals("Pizza Palace", menu.getStringExtra("restaurant_name"))
        // single also asserts that exactly one basket was created.
        val basket = server.data.getAsJsonObject("checkout").getAsJsonObject("baskets").entrySet().single().value.asJsonObject
        assertEquals("pizza-palace", basket.get("restaurantSeoName").asString)
        assertEquals(listOf("p1", "p2"), basket.getAsJsonArray("products").map { it.asJsonObject.get("productId").asString })
    }

    @Test
    fun `an order that cannot be placed again opens its details, and an unknown one says it failed`() {
        // With canReorder false, the activity opens the order's details instead of rebuilding it.
        order.getAsJsonObject("information").addProperty("canReorder", false)
        assertEquals("justorder://order-details?orderId=o-100", reorder("o-100")!!.dataString)

        // An unknown order starts nothing and shows the reorder_error toast. The baskets object is
        // never created in the server data.
        assertNull(reorder("o-999"))
        assertEquals(app.getString(com.renvalio.app.R.string.reorder_error), ShadowToast.getTextOfLatestToast())
        assertNull(server.data.getAsJsonObject("checkout").getAsJsonObject("baskets"))
    }

    private fun reorder(orderId: String): Intent? {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("justorder://reorder?orderId=$orderId&restaurantSeoName=pizza-palace"))
            .setPackage(app.packageName)
        assertEquals(ReorderActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(ReorderActivity::class.java, link).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        // Stops when the activity finishes or the deadline passes. A missed deadline does not fail
        // here; the caller's assertions catch it.
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Returns and removes the next intent started on the application, or null when nothing was
        // started.
        return shadowOf(app).nextStartedActivity
    }
}
