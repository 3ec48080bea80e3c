/*
 * Declares the ad server's five POST endpoints for Retrofit, along with the bodies they send. The
 * SDK initialises with its tag and app details, asks for an experience for a page, and posts
 * events, diagnostics and timings. The paths are relative, so they join the base URL the client is
 * built with.
 */
package network

import experience.ExperienceModel
import retrofit2.http.Body
import retrofit2.http.POST

/** The ad server's endpoints, relative to the environment's base URL. */
interface RoktApi {
    /**
     * Suspends until the server replies; the reply may leave the client timeout unset.
     */
    @POST("v1/init")
    suspend fun init(@Body request: InitRequest): InitResponse

    @POST("v1/experiences")
    suspend fun experiences(@Body request: ExperienceRequest): ExperienceModel

    /**
     * All events go in one JSON array per call; this call and the two below return no body.
     */
    @POST("v1/events")
    suspend fun events(@Body events: List<EventRequest>)

    @POST("v1/diagnostics")
    suspend fun diagnostics(@Body request: DiagnosticRequest)

    @POST("v1/timings")
    suspend fun timings(@Body request: TimingsRequest)
}

data class InitRequest(
    val tagId: String,
    val packageName: String,
    val appVersion: String,
    val frameworkType: String,
    val fonts: List<String>,
)

/**
 * Null when the reply carries no client timeout.
 */
data class InitResponse(val clientTimeoutMilliseconds: Long?)

data class ExperienceRequest(
    val pageIdentifier: String,
    val attributes: Map<String, String>,
    val colorMode: String,
)

/**
 * Only jwtToken may be null; every other field is sent as given.
 */
data class EventRequest(
    val eventType: String,
    val sessionId: String,
    val parentGuid: String,
    val token: String,
    val jwtToken: String?,
    val metadata: Map<String, String>,
    val attributes: Map<String, String>,
    val timestamp: String,
)

data class DiagnosticRequest(
    val code: String,
    val level: String,
    val stackTrace: String,
    val sessionId: String?,
    val additionalInfo: Map<String, String>,
)

/**
 * Every identifying field may be null; only the timings map is required, keyed by name with Long
 * values.
 */
data class TimingsRequest(
    val sessionId: String?,
    val pageId: String?,
    val pageInstanceGuid: String?,
    val pluginId: String?,
    val pluginName: String?,
    val timings: Map<String, Long>,
)
