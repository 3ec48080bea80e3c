/*
 * The single fallback type, geocoding, with its text value.
 */
package com.telvinor.android.model

enum class FallbackType(val value: String) {
    GEOCODING("geocoding")
}
