/*
 * Base for every feature flag, holding its key, an optional variable key and the targeting
 * attributes. Equality and hashing use all three values. Two separately built instances with the
 * same values therefore match, which RemoteFeatureManager relies on when it uses hashCode as a
 * cache key.
 */
package com.telvinor.android.optimizely.feature

sealed class Feature<T>(val featureKey: String, val variableKey: String? = null, val attributes: Map<String, T>? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // The subclass is not compared, so different subclasses holding the same three values are
        // equal.
        if (other !is Feature<*>) {
            return false
        }

        if (featureKey != other.featureKey) {
            return false
        }

        if (variableKey != other.variableKey) {
            return false
        }

        // Map equality compares entries, so separate maps holding the same country are equal.
        if (attributes != other.attributes) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Null fields add 0, so a feature with no variable key and no attributes hashes to 961
        // times featureKey.hashCode().
        var result = featureKey.hashCode()
        result = 31 * result + (variableKey?.hashCode() ?: 0)
        result = 31 * result + (attributes?.hashCode() ?: 0)
        return result
    }
}
