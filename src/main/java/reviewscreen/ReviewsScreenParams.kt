package reviewscreen

/**
 * What the reviews screen shows for a restaurant; [fromRestaurantReviewRedirect] marks an opening
 * from a reviews deep link.
 */
data class ReviewsScreenParams(
    val id: String,
    val name: String,
    val seoUrl: String,
    val rating: Rating,
    val fromRestaurantReviewRedirect: Boolean = false,
    val restaurantSeoName: String,
) {
    data class Rating(val average: Double, val count: Long)
}
