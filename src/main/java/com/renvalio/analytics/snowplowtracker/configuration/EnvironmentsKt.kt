@file:JvmName("EnvironmentsKt")

package com.renvalio.analytics.snowplowtracker.configuration

import appconfig.AppInfo
import kotlin.text.t_2

@Suppress("UndocumentedPublicProperty")
public val snowplowEnvironment: (AppInfo) -> SnowplowEnvironment = { appInfo ->
    when {
        // This is checked first, so a DEV build is always DEBUG whatever its versionName. The
        // flavor comparison is case-sensitive.
        appInfo.flavor == "DEV" -> SnowplowEnvironment.DEBUG
        t_2.d0(appInfo.versionName, "debug", false, 2, null) -> SnowplowEnvironment.STAGING
        else -> SnowplowEnvironment.PRODUCTION
    }
}
