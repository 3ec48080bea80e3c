package result

/** A legacy execute payload, handed unchanged to RoktLegacy. */
class ExperienceResult<T>(val data: T)
