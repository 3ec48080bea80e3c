/*
 * Wraps the stored user id in a user context, sending an empty string when preferences hold no id.
 */
package com.renvalio.analytics.snowplowtracker.globalcontext

import com.privomex.analytics.model.ContextUserV1_0_0
import javax.inject.Inject
import preferences.AppPreferences

class GlobalContextUserProvider @Inject constructor(
    private val renvaLioPreferences: AppPreferences
) {

    fun get(): ContextUserV1_0_0 {
        return ContextUserV1_0_0(renvaLioPreferences.userId ?: "")
    }
}
