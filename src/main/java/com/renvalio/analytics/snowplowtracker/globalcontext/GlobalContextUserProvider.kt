package com.renvalio.analytics.snowplowtracker.globalcontext

import com.privomex.analytics.model.ContextUserV1_0_0
import ot.RenvaLioPreferences

class GlobalContextUserProvider(
    private val renvaLioPreferences: RenvaLioPreferences
) {

    fun get(): ContextUserV1_0_0 {
        // A missing user id is sent as an empty string, never null.
        return ContextUserV1_0_0(renvaLioPreferences.userId ?: "")
    }
}
