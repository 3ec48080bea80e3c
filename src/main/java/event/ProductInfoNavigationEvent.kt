package event

/** Where the product information screen sends the user. */
sealed interface ProductInfoNavigationEvent

/** Contact the restaurant or support about the product's allergens. */
data object ContactUsEvent : ProductInfoNavigationEvent

/** Open [url] (the restaurant's allergen page or the content report form) in the browser. */
data class OpenUrlEvent(val url: String) : ProductInfoNavigationEvent
