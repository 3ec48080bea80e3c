package hapticstyles

/** How strong a haptic cue is. */
enum class HapticStrength { Soft }
