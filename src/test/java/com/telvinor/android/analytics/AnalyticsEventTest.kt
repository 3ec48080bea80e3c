/*
 * Builds an AnalyticsProxy from three anonymous trackers and the real Firebase tracker. Each
 * anonymous tracker only appends its own name to others. The Firebase tracker writes to the
 * FirebaseAnalytics instance, whose recorded events are cleared when the test object is created.
 * trackEvent returns something whose with call picks the solutions that receive the event. The
 * tests check that routing and how the params are mapped into Firebase's bundle.
 */
package com.telvinor.android.analytics

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.telvinor.android.analytics.adjust.AdjustTracker
import com.telvinor.android.analytics.google.FirebaseTrackerImpl
import com.telvinor.android.analytics.google.GoogleTracker
import com.telvinor.android.analytics.leanplum.LeanplumTracker
import com.telvinor.android.analytics.params.converter.FirebaseAnalyticsMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsEventTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * getInstance hands back the same object across tests, so events recorded by an earlier test
     * are cleared here.
     */
    private val firebase = FirebaseAnalytics.getInstance(context).apply { events.clear() }
    private val others = mutableListOf<String>()
    private val proxy = AnalyticsProxy(
        object : AdjustTracker {
            override fun trackEvent(analyticsEvent: AnalyticsEventTitle, analyticsParams: AnalyticsParams) { others += "adjust" }
            // Partner parameters are accepted and dropped, so they never show up in others.
            override fun setSessionPartnerParameter(key: String, value: String) = Unit
        },
        object : GoogleTracker {
            override fun trackEvent(analyticsEvent: AnalyticsEventTitle, analyticsParams: AnalyticsParams, clearAfterUpdate: Boolean) { others += "google" }
        },
        FirebaseTrackerImpl(context, firebase, FirebaseAnalyticsMapper()),
        object : LeanplumTracker {
            override fun trackEvent(analyticsEvent: AnalyticsEventTitle, analyticsParams: AnalyticsParams) { others += "leanplum" }
        }
    )

    @Test
    fun `a screen event reaches Firebase under its title with only the params set`() {
        // Only two fields are set, and transactionTotal is a string, "23.5", which must arrive as
        // the double 23.5 under "value". Unset fields such as the city must be left out of the
        // bundle entirely, not written as empty.
        val params = AnalyticsParams(restaurantName = "Pizza Roma", transactionTotal = "23.5")
        proxy.trackEvent(AnalyticsTitleManagerImpl().beginCheckout, params).with(AnalyticsSolutions.FIREBASE_ANALYTICS)

        // single fails if Firebase received no event or more than one.
        val (name, bundle) = firebase.events.single()
        assertEquals("begin_checkout", name)
        assertEquals("Pizza Roma", bundle!!.getString("restaurant_name"))
        assertEquals(23.5, bundle.getDouble("value"), 0.0)
        assertFalse(bundle.containsKey("city"))
        assertEquals(emptyList<String>(), others)
    }

    @Test
    fun `an event goes to each named solution and an empty one to none`() {
        proxy.trackEvent(AnalyticsTitleManagerImpl().clearCart, AnalyticsParams())
            .with(AnalyticsSolutions.LEANPLUM, AnalyticsSolutions.ADJUST)
        // trackNull sends nothing to any solution: Firebase stays empty, and no "google" entry
        // appears in others.
        proxy.trackNull().with(AnalyticsSolutions.FIREBASE_ANALYTICS, AnalyticsSolutions.GOOGLE_ANALYTICS)

        // The expected order is leanplum then adjust, the order in which they were passed to with.
        assertEquals(listOf("leanplum", "adjust"), others)
        assertEquals(0, firebase.events.size)
    }
}
