package com.telvinor.android.repositories.sharedprefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The user data file of older app versions, read by the migrations. Android stores no doubles,
 * so a double asked for is read from the float or text it was kept as.
 */
object SharedPreferenceProvider {
    private val prefs: SharedPreferences
        get() = Prefs.context.getSharedPreferences("user_data", Context.MODE_PRIVATE)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> getUserData(key: String, default: T): T = when (val value = prefs.all[key]) {
        null -> default
        is Float -> if (default is Double) value.toDouble() as T else value as T
        is String -> if (default is Double) (value.toDoubleOrNull() ?: default) as T else value as T
        else -> value as T
    }

    @JvmStatic
    fun removeUserData(key: String) {
        prefs.edit().remove(key).apply()
    }
}
