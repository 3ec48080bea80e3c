package com.renvalio.di.bootstrapping.initializers

import com.renvalio.analytics.gtm.BootstrapGtmSdk
import com.renvalio.di.bootstrapping.Initializer
import javax.inject.Inject

/**
 * Registers the tag tools with the tag container before any event is sent.
 */
class GtmSdkInitializer @Inject constructor(
    private val bootstrapGtmSdk: BootstrapGtmSdk,
) : Initializer {

    override val name = GtmSdkInitializer::class.java.simpleName

    override fun initialize() = bootstrapGtmSdk.execute()
}
