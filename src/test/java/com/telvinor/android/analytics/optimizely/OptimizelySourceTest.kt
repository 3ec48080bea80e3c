/*
 * Each test object starts its own BackendServer when it is built and stops it in tearDown.
 * OptimizelySource downloads its datafile from that server after initialize. started waits until
 * isEnabled stops returning null, which is how the tests know the datafile has loaded. The test
 * checks flags and variables per country attribute, a JSON variable decoded into
 * PromotionsDomainModel, and experiment activation across two sources.
 */
package com.telvinor.android.analytics.optimizely

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.renvalio.stub.BackendServer
import com.telvinor.android.domain.promotions.model.PromotionsDomainModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OptimizelySourceTest {
    private val server = BackendServer().start()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() = server.stop()

    private val nl = mapOf("country" to "nl")

    private fun started(source: OptimizelySource) = source.apply {
        initialize(app)
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 20 ms for up to 5 seconds. If the datafile never loads, the source is
        // returned anyway and the asserts fail.
        while (isEnabled("dine_in", nl) == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @Test
    fun flagsVariablesAndExperimentsComeFromTheDownloadedDatafilePerCountry() {
        // Before initialize, a flag reads as null, not false.
        assertNull(OptimizelySource(app).isEnabled("dine_in", nl))
        val source = started(OptimizelySource(app))

        assertEquals(true, source.isEnabled("dine_in", nl))
        assertEquals(120, source.getIntegerVariable("dine_in", "max_distance_metres", nl))
        assertEquals(false, source.isEnabled("dine_in", mapOf("country" to "de")))
        // For "de" the flag is off and the variable is null, not a default value.
        assertNull(source.getIntegerVariable("dine_in", "max_distance_metres", mapOf("country" to "de")))
        assertEquals("spring", source.getJsonVariable("promotions", "promotion_campaign_config", nl, PromotionsDomainModel::class)!!.campaigns.single().name)

        val variation = source.activateExperiment("saved-user-address-on-top", null)
        assertTrue(variation in listOf("control", "variant_1"))
        // A second source, started from scratch, must give the same variation for the same null
        // user.
        assertEquals(variation, started(OptimizelySource(app)).activateExperiment("saved-user-address-on-top", null))
        assertNull(source.activateExperiment("unknown", null))
    }
}
