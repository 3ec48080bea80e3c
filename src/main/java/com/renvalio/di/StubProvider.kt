package com.renvalio.di

import com.renvalio.analytics.tracker.JetEventTracker
import kotlinx.coroutines.CoroutineScope
import auth.AuthStateProvider
import com.renvalio.di.sampleapps.SampleAuthStateProvider

/**
 * What UI tests and sample apps get in place of the live services.
 */
object StubProvider {

    /** A tracker that no tool is added to, so its events go nowhere. */
    /** Nobody is signed in. */
    fun authStateProvider(): AuthStateProvider = SampleAuthStateProvider

    fun jetEventTracker(scope: CoroutineScope): JetEventTracker = JetEventTracker(scope)
}
