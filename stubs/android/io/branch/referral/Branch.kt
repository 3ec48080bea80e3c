// Stand-in for the Branch SDK's session entry point (not served here): keeps the key it was set up
// with, the request metadata, the tracking switch and each session started, instead of calling
// Branch's servers.
package io.branch.referral

import android.app.Activity
import android.content.Context
import android.net.Uri

class Branch private constructor(val branchKey: String) {
    val requestMetadata = mutableMapOf<String, String>()
    val sessions = mutableListOf<Uri?>()
    var isTrackingDisabled = false
        private set

    fun setRequestMetadata(key: String, value: String) {
        requestMetadata[key] = value
    }

    fun disableTracking(disable: Boolean) {
        isTrackingDisabled = disable
    }

    class InitSessionBuilder internal constructor(private val activity: Activity) {
        private var data: Uri? = null
        fun withData(uri: Uri?) = apply { data = uri }
        fun init() {
            instance?.sessions?.add(data)
        }
        fun reInit() = init()
    }

    companion object {
        private var instance: Branch? = null
        var isLogging = false
            private set

        @JvmStatic
        fun enableLogging() {
            isLogging = true
        }

        @JvmStatic
        fun getAutoInstance(context: Context, branchKey: String): Branch =
            instance?.takeIf { it.branchKey == branchKey } ?: Branch(branchKey).also { instance = it }

        @JvmStatic
        fun getInstance(): Branch? = instance

        @JvmStatic
        fun sessionBuilder(activity: Activity) = InitSessionBuilder(activity)
    }
}
