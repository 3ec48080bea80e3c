package offers

/** An offer line shown on the menu: the category and item offer messages implement it. */
interface OfferMessage
