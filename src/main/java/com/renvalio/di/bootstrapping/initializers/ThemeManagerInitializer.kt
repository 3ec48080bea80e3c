/*
 * Startup initializer that calls the theme manager's initialise directly and synchronously on the
 * caller's thread, with no coroutine or feature check.
 */
package com.renvalio.di.bootstrapping.initializers

import com.renvalio.di.bootstrapping.Initializer
import theming.ThemeManager
import javax.inject.Inject

class ThemeManagerInitializer @Inject constructor(
    private val themeManager: ThemeManager
) : Initializer {

    override val name = ThemeManagerInitializer::class.java.simpleName

    override fun initialize() {
        themeManager.initialise()
    }
}
