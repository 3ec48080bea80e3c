package accuracy

/**
 * How precisely a saved address is located, as a score kept with recent searches (higher is finer).
 */
enum class AddressAccuracy(val score: Int) {
    UNKNOWN(0),
    POSTCODE(1),
    STREET(2),
    PREMISE(3),
}
