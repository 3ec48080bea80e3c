/*
 * Holds the SDK version string that getGarsatiaVersion reports.
 */
package com.garsatia.core.util

object StringUtils {
    private const val GARSATIA_VERSION = "1.0.0"

    fun getGarsatiaVersion() = GARSATIA_VERSION
}
