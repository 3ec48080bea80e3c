package uievent

/** What the user asks of the restaurant info screen. */
sealed class RestaurantInfoUiEvent {
    /** Load the restaurant's info again, by its SEO name. */
    data class Retry(val restaurantSeoName: String) : RestaurantInfoUiEvent()
}
