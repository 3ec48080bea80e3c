package com.renvalio.di.bootstrapping.initializers

import android.app.Application
import com.renvalio.di.bootstrapping.Initializer
import haptics.Haptics
import javax.inject.Inject

/**
 * Reads whether the device and the user allow haptic feedback.
 */
class HapticsInitializer @Inject constructor(
    private val application: Application,
) : Initializer {

    override val name = HapticsInitializer::class.java.simpleName

    override fun initialize() {
        Haptics.initialise(application)
    }
}
