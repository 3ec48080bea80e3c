/*
 * Maps each SnowplowEnvironment to the raw resource ID of its bundled default-configuration JSON,
 * with one mapping per region. Each when is exhaustive over the enum, so adding a constant
 * requires a new branch in both.
 */
@file:JvmName("CountrySnowplowDefaultConfigurationsKt")

package com.renvalio.analytics.snowplowtracker.configuration

import com.renvalio.analytics.R

internal val asianPacificFiles = { environment: SnowplowEnvironment ->
    when (environment) {
        SnowplowEnvironment.DEBUG -> R.raw.snowplow_ap_debug_default_config
        SnowplowEnvironment.STAGING -> R.raw.snowplow_ap_staging_default_config
        SnowplowEnvironment.PRODUCTION -> R.raw.snowplow_ap_production_default_config
    }
}

internal val europeanFiles = { environment: SnowplowEnvironment ->
    when (environment) {
        SnowplowEnvironment.DEBUG -> R.raw.snowplow_eu_debug_default_config
        SnowplowEnvironment.STAGING -> R.raw.snowplow_eu_staging_default_config
        SnowplowEnvironment.PRODUCTION -> R.raw.snowplow_eu_production_default_config
    }
}
