/*
 * Boots the app under Robolectric, reaches into its AnalyticsInitializer by reflection for the
 * Snowplow tracker and JetEventTracker, tracks one PurchaseEvent, and checks what Snowplow and
 * Firebase recorded. The test first waits for the Snowplow controller to exist, then tracks, then
 * waits until both sinks hold the event before asserting on its schema, contexts and Firebase
 * parameters.
 */
package com.renvalio.analytics.tracker

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.privomex.analytics.model.cust.ContextCustomerV1_0_1
import com.privomex.analytics.model.cust.ContextOrderV1_0_0
import com.privomex.analytics.model.cust.ContextPartnerV1_0_0
import com.privomex.analytics.model.cust.ContextPaymentV1_0_0
import com.renvalio.analytics.snowplowtracker.SnowplowTracker
import com.renvalio.analytics.snowplowtracker.context.PurchaseEvent
import com.renvalio.analytics.snowplowtracker.context.Team
import com.renvalio.di.AppComponent
import com.renvalio.di.bootstrapping.initializers.AnalyticsInitializer
import com.snowplowanalytics.snowplow.event.SelfDescribing
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JetEventTrackerTest {
    /**
     * Reads a private field by name from the object's own runtime class, not its superclasses,
     * with an unchecked cast to the expected type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.field(name: String): T = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

    /**
     * Polls every 20 ms while idling the main looper and returns without failing after ten
     * seconds, leaving it to the following assertions to report a miss.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun `an event tracked in the running app reaches Snowplow and Firebase with its own and the global contexts`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Picks the one AnalyticsInitializer out of the bootstrapper's private initializers list;
        // single fails if there are none or several.
        val analytics = EntryPoints.get(app, AppComponent::class.java).bootStrapper()
            .field<List<Any>>("initializers").single { it is AnalyticsInitializer }
        val snowplow = analytics.field<SnowplowTracker>("snowplowTracker")
        // The tracker controller is set asynchronously, so tracking waits until it exists.
        waitFor { snowplow.trackerController != null }
        Thread.sleep(100)
        val controller = snowplow.trackerController!!
        val firebase = FirebaseAnalytics.getInstance(app)

        analytics.field<JetEventTracker>("jetEventTracker").track(
            PurchaseEvent(
                Team.Core, ContextOrderV1_0_0("o-42", 12.5), ContextPaymentV1_0_0("card"),
                ContextPartnerV1_0_0("new"), ContextCustomerV1_0_1("returning"),
            )
        )
        // Waits for both sinks: Snowplow's tracked list is non-empty and Firebase has an event
        // whose bundle carries the order id as transaction_id.
        waitFor { controller.tracked.isNotEmpty() && firebase.events.any { it.second?.getString("transaction_id") == "o-42" } }

        val sent = controller.tracked.single() as SelfDescribing
        assertEquals(PurchaseEvent.SCHEMA, sent.eventData.schema)
        // The event's own four contexts come first in constructor order, then four added to every
        // event; each Iglu schema is cut to the part between its first and second slash, so
        // iglu:vendor/cx_order/jsonschema/1-0-0 becomes cx_order.
        assertEquals(
            listOf("cx_order", "cx_payment", "cx_partner", "cx_customer", "cx_producer", "cx_platform", "cx_user", "cx_consent"),
            sent.contexts.map { it.schema.substringAfter('/').substringBefore('/') },
        )
        // Firebase gets a purchase event whose value is the order total, with the payment method
        // and the consent state alongside it.
        val (name, bundle) = firebase.events.last()
        assertEquals("purchase", name)
        assertEquals(12.5, bundle!!.getDouble("value"), 0.0)
        assertEquals("card", bundle.getString("payment_method"))
        assertEquals("AUTOMATIC", bundle.getString("user_consent"))
    }
}
