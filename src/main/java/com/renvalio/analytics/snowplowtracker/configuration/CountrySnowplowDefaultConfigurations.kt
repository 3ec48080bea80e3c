/*
 * Supplies, for each supported country, a function that turns an Android Context into Snowplow
 * configuration bundles by reading a bundled JSON raw resource and passing the decoded
 * Configuration to snowPlowTrackerFrom. The European countries share one lambda that reads the
 * European resource, while au builds its own lambda over the Asia-Pacific resource. In both cases
 * the resource is chosen by the environment that snowplowEnvironment derives from appInfo. Nothing
 * is opened or parsed when a property is read, only when the returned function is invoked, so a
 * missing resource or malformed JSON shows up as an exception at that call. Each stream is closed
 * by use once decoding finishes.
 */
package com.renvalio.analytics.snowplowtracker.configuration

import android.content.Context
import com.renvalio.analytics.snowplowtracker.configuration.model.Configuration
import com.snowplowanalytics.snowplow.configuration.ConfigurationBundle
import appconfig.AppInfo
import appconfig.CountryCode
import config.CountryConfiguration
import javax.inject.Inject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import featureflags.Team

@Suppress("UndocumentedPublicClass", "UndocumentedPublicProperty")
public class CountrySnowplowDefaultConfigurations @Inject constructor(
    private val appInfo: AppInfo,
    countryCode: CountryCode,
) : CountryConfiguration<(Context) -> List<ConfigurationBundle>>(countryCode) {

    override val team: Team
        get() = Team.CORE

    /**
     * The environment is worked out inside the lambda, so it is recomputed on every invocation,
     * and this single instance is what every European getter below returns.
     */
    private val europeanConfiguration: (Context) -> List<ConfigurationBundle> = { context ->
        snowPlowTrackerFrom(
            context.resources.openRawResource(europeanFiles(snowplowEnvironment(appInfo))).use { stream ->
                Json.decodeFromStream<Configuration>(stream = stream)
            },
        )
    }

    override val de: (Context) -> List<ConfigurationBundle>
        get() = europeanConfiguration
    override val uk: (Context) -> List<ConfigurationBundle>
        get() = europeanConfiguration
    override val ca: (Context) -> List<ConfigurationBundle>
        get() = todoCa(de)
    override val at: (Context) -> List<ConfigurationBundle>
        get() = europeanConfiguration
    override val ch: (Context) -> List<ConfigurationBundle>
        get() = europeanConfiguration
    override val nl: (Context) -> List<ConfigurationBundle>
        get() = europeanConfiguration
    override val ie: (Context) -> List<ConfigurationBundle>
        get() = europeanConfiguration
    override val lu: (Context) -> List<ConfigurationBundle>
        get() = europeanConfiguration
    override val it: (Context) -> List<ConfigurationBundle>
        get() = europeanConfiguration
    override val es: (Context) -> List<ConfigurationBundle>
        get() = europeanConfiguration
    override val dk: (Context) -> List<ConfigurationBundle>
        get() = europeanConfiguration
    override val pl: (Context) -> List<ConfigurationBundle>
        get() = europeanConfiguration
    override val be: (Context) -> List<ConfigurationBundle>
        get() = europeanConfiguration
    override val bg: (Context) -> List<ConfigurationBundle>
        get() = europeanConfiguration
    override val sk: (Context) -> List<ConfigurationBundle>
        get() = europeanConfiguration

    /**
     * A getter rather than a stored value, so the resource ID follows the environment at the time
     * of each read.
     */
    private val asianPacificFile: Int
        get() = asianPacificFiles(snowplowEnvironment(appInfo))

    /**
     * Unlike the European properties, this getter creates a new lambda on every access, and that
     * lambda reads asianPacificFile only when it runs.
     */
    override val au: (Context) -> List<ConfigurationBundle>
        get() = { context ->
            snowPlowTrackerFrom(
                context.resources.openRawResource(asianPacificFile).use { stream ->
                    Json.decodeFromStream<Configuration>(stream = stream)
                },
            )
        }
}
