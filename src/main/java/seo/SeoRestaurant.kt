package seo

import reviewscreen.ReviewsScreenParams

/** A restaurant found by its SEO name, with what its reviews screen shows. */
data class SeoRestaurant(
    val id: String,
    val name: String,
    val seoUrl: String,
    val rating: ReviewsScreenParams.Rating,
)
