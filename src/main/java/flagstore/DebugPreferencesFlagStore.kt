package flagstore

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import appresources.R

/**
 * Flag values set by hand on the debug flags screen; only debug builds honour them.
 */
class DebugPreferencesFlagStore(private val isDebug: Boolean, private val preferences: SharedPreferences) {

    /** The override for [name], or null when there is none (always null in release builds). */
    fun get(name: String): Boolean? =
        if (isDebug && preferences.contains(name)) preferences.getBoolean(name, false) else null

    fun set(name: String, value: Boolean) {
        preferences.edit().putBoolean(name, value).apply()
    }

    companion object {
        fun create(isDebug: Boolean, application: Application) = DebugPreferencesFlagStore(
            isDebug,
            application.getSharedPreferences(application.getString(R.string.debug_feature_flags_file_name), Context.MODE_PRIVATE),
        )
    }
}
