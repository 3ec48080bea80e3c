/*
 * Collects what identifies the device for the fingerprint payload: the stored device id plus
 * build, locale, time zone and screen values, all read once at construction. The two constructor
 * properties are @Transient, so serialisers that honour the marker leave them out.
 */
package com.garsatia.core.model

import android.app.Application
import android.os.Build
import com.garsatia.core.repository.EventTracker
import java.util.Locale
import java.util.TimeZone

/**
 * What identifies this device, collected when constructed. The application and tracker are not sent.
 */
class Fingerprint(@Transient private val application: Application, @Transient private val eventTracker: EventTracker) {
    /**
     * Creates the shared DeviceId if it does not exist yet, so DeviceId.sharedInstance works from
     * then on.
     */
    val deviceId: String = DeviceId.getSharedInstance(application).id
    val platform = "android"
    val manufacturer: String? = Build.MANUFACTURER
    val model: String? = Build.MODEL
    val osVersion: String? = Build.VERSION.RELEASE
    val sdkInt: Int = Build.VERSION.SDK_INT
    val packageName: String = application.packageName
    val language: String = Locale.getDefault().toLanguageTag()
    val timezone: String = TimeZone.getDefault().id
    val screenWidth: Int
    val screenHeight: Int
    val density: Float

    init {
        // Screen size is in pixels of the current display metrics, so it can differ with
        // orientation at the time of construction.
        val metrics = application.resources.displayMetrics
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
        density = metrics.density
    }
}
