package com.renvalio.di

import android.app.Application
import android.os.Build
import appconfig.PublishingPlatform
import com.renvalio.di.config.JetBuildConfig

/**
 * The store the app came from, by its installer. An emulator counts as Google unless the check is
 * disabled.
 */
class PublishingPlatformProvider(
    private val application: Application,
    private val jetBuildConfig: JetBuildConfig,
    private val disableEmulatorCheck: Boolean,
) {
    val publishingPlatform: PublishingPlatform
        get() {
            if (!disableEmulatorCheck && isEmulator()) return PublishingPlatform.GOOGLE
            @Suppress("DEPRECATION")
            val installer = application.packageManager.getInstallerPackageName(application.packageName)
            return PublishingPlatform.values().firstOrNull { it.installerPackage == installer }
                ?: PublishingPlatform.GOOGLE
        }

    private fun isEmulator() = Build.FINGERPRINT.startsWith("generic") || Build.PRODUCT.contains("sdk")
}
