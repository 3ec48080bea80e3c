package peek

/**
 * What a look at a feature reads: whether it is on, or whether its configuration is ready.
 */
enum class PeekType {
    ENABLED,
    READY,
}
