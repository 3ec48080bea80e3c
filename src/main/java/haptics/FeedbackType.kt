package haptics

/** The haptic feedback a screen gives for an outcome: [Soft] for success, [Warning] for a failure. */
enum class FeedbackType {
    Soft,
    Warning,
}
