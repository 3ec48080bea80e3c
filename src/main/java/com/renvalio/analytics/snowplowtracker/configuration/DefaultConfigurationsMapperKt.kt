/*
 * Converts a decoded Configuration into the Snowplow SDK's bundle list by copying the tracker,
 * emitter, session and network settings into SDK objects. Only the first entry of
 * configuration.configurationBundle is read, so any further entries are ignored, and an empty list
 * makes first() throw NoSuchElementException. The log level, HTTP method and buffer option are
 * converted by matching constant names with valueOf, so the model's names must match the SDK's
 * constant names. The returned list always holds exactly one bundle, named with the namespace of
 * that first entry.
 */
@file:JvmName("DefaultConfigurationsMapperKt")

package com.renvalio.analytics.snowplowtracker.configuration

import com.renvalio.analytics.snowplowtracker.configuration.model.Configuration
import com.snowplowanalytics.snowplow.configuration.ConfigurationBundle
import com.snowplowanalytics.snowplow.configuration.EmitterConfiguration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.SessionConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.emitter.BufferOption
import com.snowplowanalytics.snowplow.network.HttpMethod
import com.snowplowanalytics.snowplow.tracker.LogLevel
import com.snowplowanalytics.snowplow.util.TimeMeasure
import java.util.concurrent.TimeUnit

internal fun snowPlowTrackerFrom(configuration: Configuration): List<ConfigurationBundle> {
    val trackerConfiguration = configuration.configurationBundle.first().trackerConfiguration
    val emitterConfiguration = configuration.configurationBundle.first().emitterConfiguration
    val sessionConfiguration = configuration.configurationBundle.first().sessionConfiguration
    val networkConfiguration = configuration.configurationBundle.first().networkConfiguration

    // The flags are copied unchanged, but the log level is converted by name, and a name with no
    // match throws IllegalArgumentException instead of falling back as the buffer option below
    // does.
    val trackerBuilder = TrackerConfiguration(
        appId = trackerConfiguration.appId,
    ).sessionContext(trackerConfiguration.sessionContext)
        .applicationContext(trackerConfiguration.applicationContext)
        .platformContext(trackerConfiguration.platformContext)
        .geoLocationContext(trackerConfiguration.geoLocationContext)
        .screenContext(trackerConfiguration.screenContext)
        .screenViewAutotracking(trackerConfiguration.screenViewAutotracking)
        .lifecycleAutotracking(trackerConfiguration.lifecycleAutotracking)
        .installAutotracking(trackerConfiguration.installAutotracking)
        .exceptionAutotracking(trackerConfiguration.exceptionAutotracking)
        .diagnosticAutotracking(trackerConfiguration.diagnosticAutotracking)
        .logLevel(LogLevel.valueOf(trackerConfiguration.logLevel.name))

    val emitterBuilder = EmitterConfiguration()
        .customRetryForStatusCodes(emitterConfiguration.customRetryForStatusCodes)
        .apply {
            // A missing or unrecognised buffer option leaves the emitter's default in place.
            val bufferOption = runCatching {
                // runCatching turns a valueOf failure into null, and so does a null bufferOption
                // through the safe calls.
                emitterConfiguration.bufferOption?.name?.let { BufferOption.valueOf(it) }
            }.getOrNull()
            if (bufferOption != null) bufferOption(bufferOption)
        }

    // The model's timeouts are read as seconds, so a foregroundTimeout of 1800 becomes a 30-minute
    // TimeMeasure.
    val sessionConfig = SessionConfiguration(
        foregroundTimeout = TimeMeasure(sessionConfiguration.foregroundTimeout, TimeUnit.SECONDS),
        backgroundTimeout = TimeMeasure(sessionConfiguration.backgroundTimeout, TimeUnit.SECONDS),
    )

    // HttpMethod.valueOf throws IllegalArgumentException if the model's method name has no SDK
    // match.
    val networkConfig = NetworkConfiguration(
        endpoint = networkConfiguration.endpoint,
        method = HttpMethod.valueOf(networkConfiguration.method.name),
    )

    // Only the namespace and network settings go into the constructor, so the session, tracker and
    // emitter settings are assigned afterwards.
    val tracker = ConfigurationBundle(configuration.configurationBundle.first().namespace, networkConfig)
    tracker.sessionConfiguration = sessionConfig
    tracker.trackerConfiguration = trackerBuilder
    tracker.emitterConfiguration = emitterBuilder

    return listOf(tracker)
}
