/*
 * Gathers the three global contexts, platform, user and consent, in that order, building each
 * afresh per call so values reflect current state.
 */
package com.renvalio.analytics.snowplowtracker.globalcontext

import javax.inject.Inject
import ui.SelfDescribing

class GlobalContextsProvider @Inject constructor(
    private val platformProvider: GlobalContextPlatformProvider,
    private val userProvider: GlobalContextUserProvider,
    private val consentProvider: GlobalContextConsentProvider
) {
    fun get(): List<SelfDescribing> {
        return listOf(
            platformProvider.get(),
            userProvider.get(),
            consentProvider.get()
        )
    }
}
