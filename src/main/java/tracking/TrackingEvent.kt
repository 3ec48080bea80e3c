package tracking

/** What the address form reports of its use. */
enum class TrackingEvent { Close, Save, Delete, ValidationFailed }
