package featureflags

/**
 * The team that owns a feature.
 */
enum class Team {
    CORE,
}
