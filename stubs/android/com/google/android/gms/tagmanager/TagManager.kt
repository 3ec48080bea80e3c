// Stand-in for Google Tag Manager (not served here): a data layer that keeps every pushed map.
package com.google.android.gms.tagmanager

import android.content.Context

class DataLayer {
    val pushed = mutableListOf<Map<String, Any?>>()

    fun push(update: Map<String, Any?>) {
        pushed.add(update.toMap())
    }
}

class TagManager private constructor() {
    val dataLayer = DataLayer()

    companion object {
        private var instance: TagManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): TagManager = instance ?: TagManager().also { instance = it }
    }
}
