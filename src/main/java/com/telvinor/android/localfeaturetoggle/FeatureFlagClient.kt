/*
 * Reads a flag from memory first, then from disk, then from the flag's default, filling the memory
 * cache on each miss. Writes and resets go to both stores.
 */
package com.telvinor.android.localfeaturetoggle

class FeatureFlagClient(
    private val featureFlagMemorySource: FeatureFlagMemorySource,
    private val featureFlagDiskSource: FeatureFlagDiskSource,
) {
    fun <T> get(flag: FeatureFlag<out T>): T {
        val memoryValue: T? = featureFlagMemorySource.get(flag)
        if (memoryValue != null) {
            return memoryValue
        }

        val diskValue: T? = featureFlagDiskSource.get(flag)
        if (diskValue != null) {
            featureFlagMemorySource.set(flag, diskValue)
            return diskValue
        }

        // The default is cached in memory but never written to disk, so a new process reads disk
        // again.
        val defaultValue = flag.defaultValue
        featureFlagMemorySource.set(flag, defaultValue)

        return defaultValue
    }

    fun <T> set(flag: FeatureFlag<out T>, value: T) {
        featureFlagMemorySource.set(flag, value)
        featureFlagDiskSource.set(flag, value)
    }

    fun reset() {
        featureFlagMemorySource.reset()
        featureFlagDiskSource.reset()
    }
}
