package environment

/**
 * The backend environment the app talks to.
 */
enum class Environment {
    PRODUCTION,
    STAGING,
}
