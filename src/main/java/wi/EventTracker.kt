package wi

/**
 * One destination of typed events (Snowplow, Firebase...).
 */
interface EventTracker<T> {
    val id: String

    suspend fun trackEvent(event: T)
}
