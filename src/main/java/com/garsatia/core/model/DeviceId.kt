package com.garsatia.core.model

import android.content.Context
import java.util.UUID

/**
 * The id of this device, made once and kept in the app's preferences.
 */
class DeviceId private constructor(context: Context) {
    val id: String

    init {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        id = preferences.getString(KEY, null)
            ?: ("dvc_" + UUID.randomUUID()).also { preferences.edit().putString(KEY, it).apply() }
    }

    companion object {
        private const val PREFERENCES = "garsatia"
        private const val KEY = "deviceId"

        @Volatile
        private var instance: DeviceId? = null

        /** The instance made by getSharedInstance(context); throws before that. */
        val sharedInstance: DeviceId
            get() = checkNotNull(instance) { "DeviceId not created with getSharedInstance(context)" }

        fun getSharedInstance(context: Context): DeviceId =
            instance ?: synchronized(this) {
                instance ?: DeviceId(context.applicationContext).also { instance = it }
            }
    }
}
