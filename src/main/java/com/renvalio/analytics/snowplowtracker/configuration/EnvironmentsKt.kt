/*
 * Picks the Snowplow environment in a fixed order, so a DEV flavor yields DEBUG whatever its
 * version name.
 */
@file:JvmName("EnvironmentsKt")

package com.renvalio.analytics.snowplowtracker.configuration

import appconfig.AppInfo

@Suppress("UndocumentedPublicProperty")
public val snowplowEnvironment: (AppInfo) -> SnowplowEnvironment = { appInfo ->
    when {
        appInfo.flavor == "DEV" -> SnowplowEnvironment.DEBUG
        appInfo.versionName.contains("debug") -> SnowplowEnvironment.STAGING
        else -> SnowplowEnvironment.PRODUCTION
    }
}
