package servicetypes

/** The service a menu's items are listed for; ALL_SERVICES is no single one. */
enum class ServiceType { DELIVERY, COLLECTION, ALL_SERVICES }
