package com.renvalio.di.bootstrapping.initializers

import android.content.SharedPreferences
import com.renvalio.di.bootstrapping.Initializer
import logging.CrashLogger
import preferences.AppPreferences
import java.util.UUID

/**
 * Gives the installation its id once: kept in the app preferences, and under "INSTALL_ID" in the
 * common preferences, where the log fields read it. An id either store already holds is kept.
 */
class InstallationIdInitializer(
    private val appPreferences: AppPreferences,
    private val commonSharedPreferences: SharedPreferences,
    private val crashLogger: CrashLogger,
) : Initializer {

    override val name = InstallationIdInitializer::class.java.simpleName

    override fun initialize() {
        val installationId = appPreferences.installationId
            ?: commonSharedPreferences.getString(KEY_INSTALL_ID, null)?.takeIf { it.isNotEmpty() }
            ?: UUID.randomUUID().toString()
        appPreferences.saveInstallationId(installationId)
        commonSharedPreferences.edit().putString(KEY_INSTALL_ID, installationId).apply()
        crashLogger.log(name, "installation $installationId")
    }

    private companion object {
        const val KEY_INSTALL_ID = "INSTALL_ID"
    }
}
