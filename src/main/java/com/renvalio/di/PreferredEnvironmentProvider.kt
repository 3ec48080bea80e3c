package com.renvalio.di

import android.app.Application
import android.content.Context
import com.renvalio.di.config.JetBuildConfig
import environment.Environment

/**
 * A debug build may run against the environment picked in its debug preferences; any other build
 * uses the one its type is made for.
 */
class PreferredEnvironmentProvider(
    private val application: Application,
    private val jetBuildConfig: JetBuildConfig,
) {
    val preferredEnvironment: Environment
        get() = application.getSharedPreferences(PreferredCountryProvider.PREFERENCES, Context.MODE_PRIVATE)
            .getString(KEY_ENVIRONMENT, null)
            ?.takeIf { jetBuildConfig.isDebug }
            ?.let { Environment.valueOf(it) }
            ?: jetBuildConfig.envType.environment

    companion object {
        const val KEY_ENVIRONMENT = "preferred_environment"
    }
}
