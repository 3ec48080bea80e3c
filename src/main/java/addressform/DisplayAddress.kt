package addressform

/** What the address form holds: a saved address's id (null for a new one) and the typed fields. */
data class DisplayAddress(
    val addressId: Long?,
    val addressName: String,
    val line1: String,
    val line2: String,
    val city: String,
    val zipCode: String,
    val isDefault: Boolean,
)
