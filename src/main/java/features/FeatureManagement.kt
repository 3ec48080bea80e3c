package features

/**
 * Reached through the app component; its members come with the callers that use them.
 */
interface FeatureManagement {
    /** Reloads the feature configuration (called after an app update). */
    suspend fun refresh()
}
