package configuration

import android.app.Application

/**
 * The installed app's identity, as the package manager reports it.
 */
data class ApplicationInfo(val packageName: String, val versionName: String, val versionCode: Long)

fun applicationInfo(application: Application): ApplicationInfo =
    application.packageManager.getPackageInfo(application.packageName, 0).let {
        ApplicationInfo(application.packageName, it.versionName.orEmpty(), it.longVersionCode)
    }
