package com.renvalio.di

import com.renvalio.di.config.AppComponentConfig

/**
 * Holds the start-up config until the DI graph reads it.
 */
object AppCore {
    lateinit var appComponentConfig: AppComponentConfig
        private set

    fun setConfig(config: AppComponentConfig) {
        appComponentConfig = config
    }
}
