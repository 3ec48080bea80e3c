/*
 * Checks how Analytics sends TrackingEvents to the tools in AnalyticsTools, and how
 * AnalyticsEventBuffer holds them back. Three Recording tools capture each call by name and map,
 * while the Branch tool is the real one and its output is read from BranchEvent.logged, which the
 * first test clears before use. The buffer test runs on Unconfined dispatchers, so every call
 * finishes before the next assertion.
 */
package com.renvalio.analytics

import androidx.test.core.app.ApplicationProvider
import com.renvalio.analytics.analyticstools.BranchAnalyticsTool
import com.renvalio.analytics.base.AnalyticsTagTool
import com.renvalio.analytics.buffer.AnalyticsEventBuffer
import com.renvalio.analytics.events.TrackingEvent
import coroutines.CoroutineDispatchers
import io.branch.referral.util.BranchEvent
import io.branch.referral.util.CurrencyType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsDispatchTest {
    /**
     * Records each event's name and map in call order under the tool name that Analytics matches
     * against.
     */
    private class Recording(private val name: String) : AnalyticsTagTool {
        val calls = mutableListOf<Pair<String, Map<String, Any>>>()
        override fun getAnalyticsToolName() = name
        override fun logEvent(name: String, map: Map<String, Any>) {
            calls.add(name to map)
        }
    }

    private val firebase = Recording("FirebaseAnalytics")
    private val facebook = Recording("Facebook")
    private val snowplow = Recording("Snowplow")
    private val branch = BranchAnalyticsTool(ApplicationProvider.getApplicationContext())
    private val analytics = Analytics(AnalyticsTools(firebase, facebook, snowplow, branch))

    @Test
    fun `an event goes under its name to the tool it names, or to every tool`() {
        // Cleared first so only this test's two events are counted.
        BranchEvent.logged.clear()
        analytics.logEvent(
            TrackingEvent.builder("purchase").addData("providerName", "Branch").addData("currency", "EUR")
                .addData("revenue", "9.5").addData("transaction_id", "t1").addData("note", "").build()
        )
        analytics.logEvent(TrackingEvent.builder("trackScreen").addData("screen_name", "Menu").build())

        // Branch receives both events: the purchase it was named for, and trackScreen, which names
        // no tool.
        assertEquals(listOf("purchase", "trackScreen"), BranchEvent.logged.map { it.eventName })
        val sent = BranchEvent.logged.first()
        // Currency, revenue and transaction id become typed fields on the BranchEvent; of the rest
        // only note stays as custom data, its empty value sent as "undefined", and providerName is
        // not passed on.
        assertEquals(CurrencyType.EUR, sent.currency)
        assertEquals(9.5, sent.revenue!!, 0.0)
        assertEquals("t1", sent.transactionId)
        assertEquals(mapOf("note" to "undefined"), sent.customData)
        // The other three tools get only trackScreen, with eventName added to its map.
        listOf(firebase, facebook, snowplow).forEach {
            assertEquals(listOf("trackScreen" to mapOf("screen_name" to "Menu", "eventName" to "trackScreen")), it.calls)
        }
    }

    @Test
    fun `the buffer holds events until released, then keeps their order`() {
        // Unconfined runs the buffer's coroutines on the calling thread right away, so the counts
        // below are settled when read.
        val buffer = AnalyticsEventBuffer(
            CoroutineScope(Dispatchers.Unconfined),
            CoroutineDispatchers(Dispatchers.Unconfined, Dispatchers.Unconfined),
            analytics,
        )
        buffer.logEvent(TrackingEvent.builder("first").build())
        buffer.logEvent(TrackingEvent.builder("second").build())
        // Nothing reaches any tool before release.
        assertEquals(0, snowplow.calls.size)

        // release sends the held events in arrival order, and events logged afterwards go straight
        // through, giving first, second, third.
        buffer.release()
        buffer.logEvent(TrackingEvent.builder("third").build())
        assertEquals(listOf("first", "second", "third"), snowplow.calls.map { it.first })
    }
}
