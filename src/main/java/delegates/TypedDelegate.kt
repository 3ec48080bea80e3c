package delegates

/** An item a list adapter hands to the delegate registered for its type. */
interface TypedDelegate
