/*
 * Experiments are identified by a key plus an optional map of typed attributes. Two experiments
 * are equal when both the key and the attribute map match, whatever their concrete subclass.
 */
package com.telvinor.android.domain.analytics.model.optimizely

/**
 * Base class for experiment
 */
sealed class Experiment<T>(
    val key: String,
    val attributes: Map<String, T>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Experiment<*>) return false

        if (key != other.key) return false
        if (attributes != other.attributes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + (attributes?.hashCode() ?: 0)
        return result
    }
}
