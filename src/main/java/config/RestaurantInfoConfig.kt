/*
 * Builds the food hygiene ratings link for every country code once, at construction.
 */
package config

import appconfig.AppConfiguration
import appconfig.CountryCode
import javax.inject.Inject

/** Per country, the page that explains restaurants' food hygiene ratings. */
class RestaurantInfoConfig @Inject constructor(config: AppConfiguration) {
    data class CountryRestaurantInfoConfig(val hygieneRatingUrl: String)

    /**
     * Keyed by each enum entry; the path uses the entry's lowercased name, so UK gives
     * help/uk/articles/food-hygiene-ratings.
     */
    val countryConfigs: Map<CountryCode, CountryRestaurantInfoConfig> = CountryCode.entries.associateWith {
        CountryRestaurantInfoConfig("${config.environment.baseUrl()}help/${it.name.lowercase()}/articles/food-hygiene-ratings")
    }
}
