/*
 * Maps each environment to the remote configuration URL for the Asia-Pacific and European regions.
 * The URLs differ only in their region and environment suffix. Each when is exhaustive, so every
 * SnowplowEnvironment constant needs a branch here.
 */
@file:JvmName("CountrySnowplowUrlKt")

package com.renvalio.analytics.snowplowtracker.configuration

internal val asianPacificUrls = { environment: SnowplowEnvironment ->
    when (environment) {
        SnowplowEnvironment.DEBUG ->
            "https://analytics.api.company.example/app/APP_ID-ap-debug.json"
        SnowplowEnvironment.STAGING ->
            "https://analytics.api.company.example/app/APP_ID-ap-staging.json"
        SnowplowEnvironment.PRODUCTION ->
            "https://analytics.api.company.example/app/APP_ID-ap-production.json"
    }
}

/**
 * The European counterpart of asianPacificUrls, and it must stay in step with it when environments
 * change.
 */
internal val europeanUrls = { environment: SnowplowEnvironment ->
    when (environment) {
        SnowplowEnvironment.DEBUG ->
            "https://analytics.api.company.example/app/APP_ID-eu-debug.json"
        SnowplowEnvironment.STAGING ->
            "https://analytics.api.company.example/app/APP_ID-eu-staging.json"
        SnowplowEnvironment.PRODUCTION ->
            "https://analytics.api.company.example/app/APP_ID-eu-production.json"
    }
}
