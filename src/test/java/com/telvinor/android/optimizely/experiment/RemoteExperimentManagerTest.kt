/*
 * Checks that RemoteExperimentManager, reached through SavedOnTopABTest, turns each remote
 * decision into a Variation and reports participation only when the variation changes. The
 * TrackingManager is a reflection Proxy that records the arguments of trackAbTestParticipated
 * without the first one and throws on any other method. The experiment source hands out queued
 * decisions, one per call.
 */
package com.telvinor.android.optimizely.experiment

import com.telvinor.android.analytics.AnalyticsTitleManagerImpl
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.domain.analytics.model.optimizely.Variation
import com.telvinor.android.domain.location.usecase.SavedOnTopABTest
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class RemoteExperimentManagerTest {
    private val tracked = mutableListOf<List<Any?>>()
    /**
     * Because every method other than trackAbTestParticipated raises an error, any extra tracking
     * call the manager makes fails the test.
     */
    private val tracking = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TrackingManager::class.java)) { _, m, args ->
        if (m.name == "trackAbTestParticipated") tracked += args.drop(1) else error("${m.name} not expected")
    } as TrackingManager

    /** The remote decisions, one a call; null is "not in the experiment". */
    private val decisions = ArrayDeque(listOf("control", "control", null, "variant_1", "bogus"))
    private val source = object : ExperimentSource {
        // removeFirst throws once all five decisions are used, so exactly five executions are
        // possible.
        override fun activateExperiment(experimentKey: String, attributes: Map<String, *>?) = decisions.removeFirst()
    }

    @Test
    fun participationIsTrackedOncePerChangedVariation() = runBlocking {
        val abTest = SavedOnTopABTest(RemoteExperimentManager(source, ExperimentDataSource(), tracking, AnalyticsTitleManagerImpl()))

        val results = List(5) { abTest.execute().variation }

        // Traced: the first "control" is tracked and the second is not, because nothing changed. A
        // null gives INVALID and is not tracked. "variant_1" is tracked. "bogus" gives INVALID
        // and, after variant_1, is tracked as "invalid".
        assertEquals(listOf(Variation.CONTROL, Variation.CONTROL, Variation.INVALID, Variation.VARIATION_1, Variation.INVALID), results)
        assertEquals(
            listOf(
                listOf("saved-user-address-on-top", "control"),
                listOf("saved-user-address-on-top", "variant_1"),
                listOf("saved-user-address-on-top", "invalid")
            ),
            tracked
        )
    }
}
