package environment

/**
 * The environment a build is made for.
 */
enum class EnvType(val environment: Environment) {
    LIVE(Environment.PRODUCTION),
    STAGING(Environment.STAGING),
}
