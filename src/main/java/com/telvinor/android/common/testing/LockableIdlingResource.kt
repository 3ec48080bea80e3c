package com.telvinor.android.common.testing

/**
 * A flag that UI tests wait on: locked while a screen (the restaurant list) restarts its load,
 * idle again once it is unlocked.
 */
class LockableIdlingResource {

    @Volatile
    var isLocked: Boolean = false
        private set

    fun lock() {
        isLocked = true
    }

    fun unlock() {
        isLocked = false
    }
}
