package result

import seo.SeoRestaurant

/** The lookup of a restaurant by its SEO name: found, or not (unknown name, no connection). */
sealed class SeoRestaurantResult {
    data class Success(val value: SeoRestaurant) : SeoRestaurantResult()

    data class Failure(val error: Throwable) : SeoRestaurantResult()
}
