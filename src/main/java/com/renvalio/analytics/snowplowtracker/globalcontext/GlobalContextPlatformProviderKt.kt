/*
 * Picks the build environment: a versionName of exactly DEV wins, otherwise a buildType containing
 * lowercase debug gives STAG, else PROD.
 */
@file:JvmName("GlobalContextPlatformProviderKt")

package com.renvalio.analytics.snowplowtracker.globalcontext

import com.privomex.analytics.model.ContextPlatformV1_1_1.Environment
import appconfig.AppInfo

val environment: (AppInfo) -> Environment = { appInfo ->
    if (appInfo.versionName == "DEV") {
        Environment.DEV
    } else if (appInfo.buildType.contains("debug")) {
        Environment.STAG
    } else {
        Environment.PROD
    }
}
