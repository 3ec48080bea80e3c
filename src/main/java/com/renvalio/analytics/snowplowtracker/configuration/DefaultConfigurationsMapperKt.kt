@file:JvmName("DefaultConfigurationsMapperKt")

package com.renvalio.analytics.snowplowtracker.configuration

import c31.v_2
import com.renvalio.analytics.snowplowtracker.configuration.model.Configuration
import com.snowplowanalytics.snowplow.configuration.ConfigurationBundle
import com.renvalio.analytics.snowplowtracker.configuration.model.EmitterConfiguration
import com.renvalio.analytics.snowplowtracker.configuration.model.NetworkConfiguration
import com.renvalio.analytics.snowplowtracker.configuration.model.SessionConfiguration
import com.renvalio.analytics.snowplowtracker.configuration.model.TrackerConfiguration
import com.renvalio.analytics.snowplowtracker.configuration.model.BufferOption
import com.snowplowanalytics.snowplow.network.HttpMethod
import com.snowplowanalytics.snowplow.tracker.LogLevel
import com.snowplowanalytics.snowplow.util.TimeMeasure
import java.util.concurrent.TimeUnit

/**
 * Builds exactly one ConfigurationBundle from the decoded configuration, so the returned list
 * always has a single element.
 */
internal fun snowPlowTrackerFrom(configuration: Configuration): List<ConfigurationBundle> {
    val trackerConfiguration = v_2.x0(configuration.configurationBundle).trackerConfiguration
    val emitterConfiguration = v_2.x0(configuration.configurationBundle).emitterConfiguration
    val sessionConfiguration = v_2.x0(configuration.configurationBundle).sessionConfiguration
    val networkConfiguration = v_2.x0(configuration.configurationBundle).networkConfiguration

    // logLevel is matched to Snowplow's LogLevel by name, and valueOf throws
    // IllegalArgumentException when no constant has that name.
    val trackerBuilder = TrackerConfiguration(
        appId = trackerConfiguration.appId,
    ).U(trackerConfiguration.sessionContext)
        .f(trackerConfiguration.applicationContext)
        .R(trackerConfiguration.platformContext)
        .j(trackerConfiguration.geoLocationContext)
        .S(trackerConfiguration.screenContext)
        .T(trackerConfiguration.screenViewAutotracking)
        .P(trackerConfiguration.lifecycleAutotracking)
        .N(trackerConfiguration.installAutotracking)
        .i(trackerConfiguration.exceptionAutotracking)
        .g(trackerConfiguration.diagnosticAutotracking)
        .Q(LogLevel.valueOf(trackerConfiguration.logLevel.name))

    val emitterBuilder = EmitterConfiguration()
        .b(emitterConfiguration.customRetryForStatusCodes)
        .apply {
            // A missing or unrecognised buffer option leaves the emitter's default in place.
            val bufferOption = runCatching {
                emitterConfiguration.bufferOption?.name?.let { BufferOption.valueOf(it) }
            }.getOrNull()
            if (bufferOption != null) a(bufferOption)
        }

    // Both timeouts are read as seconds. For example, a foregroundTimeout of 1800 gives 30
    // minutes.
    val sessionConfig = SessionConfiguration(
        foregroundTimeout = TimeMeasure(sessionConfiguration.foregroundTimeout, TimeUnit.SECONDS),
        backgroundTimeout = TimeMeasure(sessionConfiguration.backgroundTimeout, TimeUnit.SECONDS),
    )

    // The method is matched to HttpMethod by name, and an unknown name throws here. This differs
    // from the buffer option, where an unknown value is tolerated.
    val networkConfig = NetworkConfiguration(
        endpoint = networkConfiguration.endpoint,
        method = HttpMethod.valueOf(networkConfiguration.method.name),
    )

    // The bundle is keyed by the namespace. The session, tracker and emitter settings are attached
    // only after it is created.
    val tracker = ConfigurationBundle(v_2.x0(configuration.configurationBundle).namespace, networkConfig)
    tracker.e(sessionConfig)
    tracker.f(trackerBuilder)
    tracker.d(emitterBuilder)

    return listOf(tracker)
}
