package com.telvinor.android.util

/**
 * Turns the debug builds' leak watcher on or off. This build carries no leak watcher (as a release
 * build), so there is nothing to configure.
 */
@Suppress("UNUSED_PARAMETER")
fun configureLeakCanary(isEnabled: Boolean) = Unit
