/*
 * Builds the consent context attached to each tracked event, choosing its statuses by a feature
 * check passed in as a lambda.
 */
package com.renvalio.analytics.snowplowtracker.globalcontext

import com.privomex.analytics.model.ContextConsentV1_1_0
import com.privomex.analytics.model.ContextConsentV1_1_0.Status.ANALYTICAL
import com.privomex.analytics.model.ContextConsentV1_1_0.Status.AUTOMATIC
import com.privomex.analytics.model.ContextConsentV1_1_0.Status.ESSENTIAL
import com.privomex.analytics.model.ContextConsentV1_1_0.Status.FUNCTIONAL
import com.privomex.analytics.model.ContextConsentV1_1_0.Status.PERSONALISED

class GlobalContextConsentProvider(private val isDataConsentFeatureEnabled: () -> Boolean) {

    fun get(): ContextConsentV1_1_0 {
        // The lambda is called on every get(), so a flag change applies to the next event; enabled
        // gives four statuses, disabled only AUTOMATIC.
        return if (isDataConsentFeatureEnabled()) {
            ContextConsentV1_1_0(
                listOf(ESSENTIAL, FUNCTIONAL, ANALYTICAL, PERSONALISED)
            )
        } else {
            ContextConsentV1_1_0(
                listOf(AUTOMATIC)
            )
        }
    }
}
