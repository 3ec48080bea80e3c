package orders

/** Why the order service refused an order: the service's error [code]. */
data class OrderError(val code: String)
