package peek

/**
 * What a look at a feature found: its key and the values read for the [type] asked.
 */
data class AddressError(
    val type: PeekType,
    val key: String,
    val values: Map<String, Any?>,
)
