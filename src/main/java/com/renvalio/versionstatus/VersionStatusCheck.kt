/*
 * Fetches the tenant's version-status file, named after the country code, and compares the
 * installed version code with its thresholds to produce a Status; intentFor then turns that Status
 * into the screen to start. As a singleton it builds its Retrofit service once and keeps
 * otherTenantAppId from the last file read, so check must run before that field means anything.
 */
package com.renvalio.versionstatus

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.core.content.pm.PackageInfoCompat
import appconfig.AppConfiguration
import appconfig.CountryCode
import com.renvalio.appsupport.version.ui.PromptOtherTenantDownloadActivity
import com.renvalio.appsupport.version.ui.UpgradeActivity
import com.renvalio.navigation.destinations.appsupport.AppOfflineDestination
import navigation.DefaultNavigator
import com.renvalio.versionstatus.api.client.ApplicationVersionService
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import versionmodel.VersionInformation

/**
 * The start-up version check: reads the tenant's version-status file and tells which screen, if any,
 * must come before the app is used.
 */
@Singleton
class VersionStatusCheck @Inject constructor(
    private val application: Application,
    appConfiguration: AppConfiguration,
    private val countryCode: CountryCode,
) {
    /**
     * The possible outcomes of a check, matched by check in a fixed priority order.
     */
    sealed interface Status {
        data object Current : Status
        data class Upgrade(val isForced: Boolean) : Status
        data class OtherTenant(val appId: String) : Status
        data class Offline(val offline: AppOfflineDestination.OfflineStatus) : Status
    }

    /**
     * Lets code that Hilt does not inject reach this singleton from the application graph.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Access {
        fun versionStatusCheck(): VersionStatusCheck
    }

    /** The app that the last check told this tenant's users to download instead. */
    var otherTenantAppId: String? = null
        /**
         * Only check writes this; it stays null until a file has been read, and is null again
         * after a file without the field.
         */
        private set

    /**
     * Uses its own Retrofit against the environment's base URL; unknown JSON keys are ignored, so
     * extra fields in the file do not break parsing.
     */
    private val service = Retrofit.Builder().baseUrl(appConfiguration.environment.baseUrl())
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build().create(ApplicationVersionService::class.java)

    /** A file that cannot be read leaves the app usable, as if the version were current. */
    suspend fun check(): Status {
        // The file name is the lower-cased country code plus ".json", e.g. GB gives "gb.json". Any
        // failure, network or parsing, returns Current early.
        val info = runCatching { service.getInformation("${countryCode.name.lowercase()}.json") }
            .getOrElse { return Status.Current }
        // The installed version code as a long, compared below with the file's thresholds.
        val versionCode = PackageInfoCompat.getLongVersionCode(
            application.packageManager.getPackageInfo(application.packageName, 0)
        )
        // Stored before the status is decided, so it is set even when an offline or upgrade status
        // wins.
        otherTenantAppId = info.otherTenantAppId
        // The order sets priority: offline beats everything, a forced upgrade beats the
        // other-tenant prompt, and that prompt beats a recommended upgrade. For example, version
        // 100 with minimum 90, recommended 120 and no other tenant gives Upgrade(isForced =
        // false).
        return when {
            info.offline != null -> Status.Offline(info.offline)
            versionCode < info.minimumVersionCode -> Status.Upgrade(isForced = true)
            info.otherTenantAppId != null -> Status.OtherTenant(info.otherTenantAppId)
            versionCode < info.recommendedVersionCode -> Status.Upgrade(isForced = false)
            else -> Status.Current
        }
    }

    /** The screen that the status shows, or null when there is none. */
    fun intentFor(context: Context, status: Status): Intent? = when (status) {
        is Status.OtherTenant -> Intent(context, PromptOtherTenantDownloadActivity::class.java)
        is Status.Upgrade -> Intent(context, UpgradeActivity::class.java).putExtra("IS_FORCED", status.isForced)
        is Status.Offline -> AppOfflineDestination(status.offline).createIntent(context, DefaultNavigator.SCHEME)
        // Current starts no screen, so the caller goes straight on into the app.
        Status.Current -> null
    }
}
