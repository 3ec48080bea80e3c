package environment

/**
 * The backend environment the app talks to. Its services are reached under [baseUrl], which the
 * setting `backend.url` (a system property) points at a server of choice, such as the stand-in.
 */
enum class Environment {
    PRODUCTION,
    STAGING;

    fun baseUrl(): String = System.getProperty("backend.url") ?: "http://localhost:8080/"
}
