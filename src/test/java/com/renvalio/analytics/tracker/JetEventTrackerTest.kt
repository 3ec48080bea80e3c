package com.renvalio.analytics.tracker

import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.privomex.analytics.model.cust.ContextCustomerV1_0_1
import com.privomex.analytics.model.cust.ContextOrderV1_0_0
import com.privomex.analytics.model.cust.ContextPartnerV1_0_0
import com.privomex.analytics.model.cust.ContextPaymentV1_0_0
import com.renvalio.analytics.sdkwrapper.FirebaseAnalyticsWrapper
import com.renvalio.analytics.snowplowtracker.context.PurchaseEvent
import com.renvalio.analytics.snowplowtracker.context.Team
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.event.SelfDescribing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tracking.SnowplowTrackerSection

@RunWith(RobolectricTestRunner::class)
class JetEventTrackerTest {

    @Test
    fun `a tracked event reaches Snowplow and Firebase with its contexts`() {
        val controller = TrackerController("app", "http://127.0.0.1")
        val firebase = FirebaseAnalytics.getInstance(ApplicationProvider.getApplicationContext())
        val tracker = JetEventTracker(CoroutineScope(Dispatchers.Unconfined)).apply {
            addTracker(SnowplowTrackerSection(controller))
            addTracker(FirebaseTrackerV2(FirebaseAnalyticsWrapper(firebase)) { emptyList() })
        }

        tracker.track(
            PurchaseEvent(
                Team.Core, ContextOrderV1_0_0("o-42", 12.5), ContextPaymentV1_0_0("card"),
                ContextPartnerV1_0_0("new"), ContextCustomerV1_0_1("returning"),
            )
        )

        val sent = controller.tracked.single() as SelfDescribing
        assertEquals(PurchaseEvent.SCHEMA, sent.eventData.schema)
        assertEquals(
            listOf("cx_order", "cx_payment", "cx_partner", "cx_customer", "cx_producer"),
            sent.contexts.map { it.schema.substringAfter('/').substringBefore('/') },
        )
        assertEquals(mapOf("team" to "Core"), sent.contexts.last().data)
        val (name, bundle) = firebase.events.last()
        assertEquals("purchase", name)
        assertEquals("o-42", bundle!!.getString("transaction_id"))
        assertEquals(12.5, bundle.getDouble("value"), 0.0)
        assertEquals("card", bundle.getString("payment_method"))
        assertEquals("new", bundle.getString("partner_status"))
    }
}
