package com.renvalio.di.bootstrapping.initializers

import android.app.Application
import com.renvalio.di.bootstrapping.Initializer
import com.telvinor.android.common.TextProvider
import com.telvinor.android.repositories.sharedprefs.Prefs
import javax.inject.Inject

/**
 * The older order-flow screens read their preferences and texts through static holders that must
 * know the application before first use.
 */
class LegacyTakeawayPrefsInitializer @Inject constructor(
    private val application: Application,
) : Initializer {

    override val name = LegacyTakeawayPrefsInitializer::class.java.simpleName

    override fun initialize() {
        Prefs.init(application)
        TextProvider.init(application)
    }
}
