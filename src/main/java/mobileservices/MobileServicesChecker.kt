/*
 * Answers whether the Google Play services package is installed by asking the package manager for
 * it.
 */
package mobileservices

import android.app.Application
import android.content.pm.PackageManager
import javax.inject.Inject

/** Whether Google mobile services are installed on the device. */
class MobileServicesChecker @Inject constructor(private val application: Application) {
    fun isAvailable(): Boolean = try {
        // A lookup that finds no such package throws NameNotFoundException, which reads as not
        // available; the returned package info itself is not used.
        application.packageManager.getPackageInfo(GMS_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    private companion object {
        const val GMS_PACKAGE = "com.google.android.gms"
    }
}
