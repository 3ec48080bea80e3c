/*
 * Experiment variations, each looked up by its string value.
 */
package com.telvinor.android.domain.analytics.model.optimizely

enum class Variation(val value: String) {
    INVALID("invalid"),
    VARIATION_1("variant_1"),
    CONTROL("control");

    companion object {
        /**
         * Matches on the string value, not the enum name, so "variant_1" gives VARIATION_1 and
         * "VARIATION_1" gives null.
         */
        fun getValue(value: String) = values().firstOrNull { it.value == value }
    }
}
