/*
 * Hands locale set-up to AppLocaleManager in one call.
 */
package com.renvalio.di.bootstrapping.initializers

import com.renvalio.di.bootstrapping.Initializer
import javax.inject.Inject
import locale.AppLocaleManager

/**
 * Applies the app's locale before any screen draws.
 */
class LocaleInitializer @Inject constructor(
    private val appLocaleManager: AppLocaleManager,
) : Initializer {

    override val name = LocaleInitializer::class.java.simpleName

    override fun initialize() {
        // Runs on the caller's thread, unlike the initializers here that launch on io.
        appLocaleManager.applyLocale()
    }
}
