package peek

/**
 * What a look at a feature reads: whether it is on, or its variables.
 */
enum class PeekType {
    ENABLED,
    VARIABLES,
}
