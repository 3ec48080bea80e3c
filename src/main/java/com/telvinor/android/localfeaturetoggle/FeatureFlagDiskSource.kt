/*
 * Persists flag values in a private SharedPreferences file, supporting Boolean, String, Int, Float
 * and Long.
 */
package com.telvinor.android.localfeaturetoggle

import android.content.Context
import javax.inject.Inject

class FeatureFlagDiskSource @Inject constructor(context: Context) {

    /**
     * The application context is used, so holding this source does not keep an activity alive.
     */
    private val sharedPreferences = context.applicationContext.getSharedPreferences(
        "prefs_local_feature_toggle",
        Context.MODE_PRIVATE,
    )

    fun <T> set(flag: FeatureFlag<out T>, value: T) {
        // The put method is chosen from the value's runtime type; any other type, null included,
        // throws.
        when (value) {
            is Boolean -> sharedPreferences.edit().putBoolean(flag.key, value).apply()
            is String -> sharedPreferences.edit().putString(flag.key, value).apply()
            is Int -> sharedPreferences.edit().putInt(flag.key, value).apply()
            is Float -> sharedPreferences.edit().putFloat(flag.key, value).apply()
            is Long -> sharedPreferences.edit().putLong(flag.key, value).apply()
            else -> throw UnsupportedOperationException("Type $value not supported by FeatureFlagDiskSource")
        }
    }

    fun <T> get(flag: FeatureFlag<out T>): T? {

        // An absent key returns null, so callers can tell "never set" apart from a stored value
        // equal to the default.
        if (!sharedPreferences.contains(flag.key)) {
            return null
        }

        // The getter follows the default's type, not the stored value's; a default of any other
        // type returns null.
        return when (flag.defaultValue) {
            is Boolean -> sharedPreferences.getBoolean(flag.key, flag.defaultValue as Boolean) as T?
            is String -> sharedPreferences.getString(flag.key, flag.defaultValue as String) as T?
            is Int -> sharedPreferences.getInt(flag.key, flag.defaultValue as Int) as T?
            is Float -> sharedPreferences.getFloat(flag.key, flag.defaultValue as Float) as T?
            is Long -> sharedPreferences.getLong(flag.key, flag.defaultValue as Long) as T?
            else -> null
        }
    }

    fun reset() {
        sharedPreferences.edit().clear().apply()
    }
}
