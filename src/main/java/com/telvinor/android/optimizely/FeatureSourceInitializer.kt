package com.telvinor.android.optimizely

import android.app.Application

/**
 * Starts the remote feature source when the application starts.
 */
interface FeatureSourceInitializer {
    fun initialize(application: Application)
}
