package com.renvalio.di.bootstrapping.initializers

import com.renvalio.di.bootstrapping.Initializer
import events.EventBus
import javax.inject.Inject

/**
 * The bootstrap's last step: marks the app ready, which releases screens waiting on start-up.
 */
class BootstrapCompleteInitializer @Inject constructor() : Initializer {

    override val name = BootstrapCompleteInitializer::class.java.simpleName

    override fun initialize() {
        EventBus.setReady(true)
    }
}
