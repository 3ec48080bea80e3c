package com.telvinor.android.repositories.sharedprefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's shared preferences, one file per section. [init] must run before a section is used.
 */
object Prefs {
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    /**
     * Promotions the user dismissed for good, by content id.
     */
    object Promotions {
        private val prefs: SharedPreferences
            get() = context.getSharedPreferences("prefs_promotions", Context.MODE_PRIVATE)

        val size: Int
            get() = prefs.all.size

        operator fun set(key: String, value: Boolean) {
            prefs.edit().putBoolean(key, value).apply()
        }

        operator fun get(key: String): Boolean? =
            if (prefs.contains(key)) prefs.getBoolean(key, false) else null

        fun get(): Map<String, Boolean?> = prefs.all.mapValues { it.value as? Boolean }

        fun remove(key: String): Boolean? = get(key).also { prefs.edit().remove(key).apply() }

        fun clear() {
            prefs.edit().clear().apply()
        }
    }
}
