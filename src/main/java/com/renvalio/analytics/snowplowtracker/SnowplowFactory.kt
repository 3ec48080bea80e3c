package com.renvalio.analytics.snowplowtracker

import android.app.Application
import com.renvalio.analytics.snowplowtracker.configuration.CountrySnowplowDefaultConfigurations
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.controller.TrackerController
import javax.inject.Inject

/**
 * Builds the Snowplow tracker from the country's default configuration (its raw JSON file, by
 * region and environment). A system property "snowplow.endpoint" replaces the collector URL (a
 * stand-in on this machine).
 */
class SnowplowFactory @Inject constructor(
    private val application: Application,
    private val configurations: CountrySnowplowDefaultConfigurations,
) {
    fun create(): Result<TrackerController> = runCatching {
        val bundle = configurations.get()(application).first()
        val network = checkNotNull(bundle.networkConfiguration) { "no network configuration in ${bundle.namespace}" }
        val endpoint = System.getProperty(ENDPOINT_PROPERTY)
        Snowplow.createTracker(
            application,
            bundle.namespace,
            endpoint?.let { com.snowplowanalytics.snowplow.configuration.NetworkConfiguration(it, network.method) } ?: network,
            *listOfNotNull(bundle.trackerConfiguration, bundle.sessionConfiguration, bundle.emitterConfiguration).toTypedArray(),
        )
    }

    companion object {
        const val ENDPOINT_PROPERTY = "snowplow.endpoint"
    }
}
