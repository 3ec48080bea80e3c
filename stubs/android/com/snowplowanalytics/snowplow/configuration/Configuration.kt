// Stand-in for the Snowplow Android tracker's configuration classes (not served here): they keep
// the values they are given, which Snowplow.createTracker reads.
package com.snowplowanalytics.snowplow.configuration

import com.snowplowanalytics.snowplow.emitter.BufferOption
import com.snowplowanalytics.snowplow.network.HttpMethod
import com.snowplowanalytics.snowplow.tracker.LogLevel
import com.snowplowanalytics.snowplow.util.TimeMeasure

interface Configuration

class NetworkConfiguration(val endpoint: String, val method: HttpMethod = HttpMethod.POST) : Configuration

class SessionConfiguration(val foregroundTimeout: TimeMeasure, val backgroundTimeout: TimeMeasure) : Configuration

class TrackerConfiguration(val appId: String) : Configuration {
    /**
     * Only the setters that are called put an entry in this map, so a flag never set is missing
     * here, whereas the real TrackerConfiguration holds a default value for each of these
     * settings.
     */
    val flags = mutableMapOf<String, Boolean>()
    var logLevel: LogLevel = LogLevel.OFF
        private set

    private fun set(name: String, value: Boolean) = apply { flags[name] = value }
    fun sessionContext(value: Boolean) = set("sessionContext", value)
    fun applicationContext(value: Boolean) = set("applicationContext", value)
    fun platformContext(value: Boolean) = set("platformContext", value)
    fun geoLocationContext(value: Boolean) = set("geoLocationContext", value)
    fun screenContext(value: Boolean) = set("screenContext", value)
    fun screenViewAutotracking(value: Boolean) = set("screenViewAutotracking", value)
    fun lifecycleAutotracking(value: Boolean) = set("lifecycleAutotracking", value)
    fun installAutotracking(value: Boolean) = set("installAutotracking", value)
    fun exceptionAutotracking(value: Boolean) = set("exceptionAutotracking", value)
    fun diagnosticAutotracking(value: Boolean) = set("diagnosticAutotracking", value)
    fun logLevel(value: LogLevel) = apply { logLevel = value }
}

class EmitterConfiguration : Configuration {
    var bufferOption: BufferOption = BufferOption.Single
        private set
    var customRetryForStatusCodes: Map<Int, Boolean> = emptyMap()
        private set

    fun bufferOption(value: BufferOption) = apply { bufferOption = value }
    fun customRetryForStatusCodes(value: Map<Int, Boolean>) = apply { customRetryForStatusCodes = value }
}

class ConfigurationBundle(val namespace: String, val networkConfiguration: NetworkConfiguration?) : Configuration {
    var trackerConfiguration: TrackerConfiguration? = null
    var sessionConfiguration: SessionConfiguration? = null
    var emitterConfiguration: EmitterConfiguration? = null
}
