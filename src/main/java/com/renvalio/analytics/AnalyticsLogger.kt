package com.renvalio.analytics

import javax.inject.Inject
import logging.Logger

/** Logs what the analytics SDK wrappers do, under the "Analytics" tag. */
class AnalyticsLogger @Inject constructor() {
    fun log(message: String) = Logger.log(TAG, "%s", message)

    private companion object {
        const val TAG = "Analytics"
    }
}
