package basket

/**
 * Holds the basket data handed between basket screens; nothing reads it yet.
 */
class BasketDataProvider
