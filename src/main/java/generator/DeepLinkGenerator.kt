/*
 * Builds the sample deep-link list for a region by pairing each fixed LINKS entry with the base
 * URL and the region.
 */
package generator

import model.DeepLink
import model.DeepLinkType
import model.Region
import javax.inject.Inject

/** Makes the deep links of the screens the app opens from a link, for one region or (ALL) every region. */
class DeepLinkGenerator @Inject constructor() {

    fun generate(region: Region): List<DeepLink> {
        // ALL expands to every other region and is never itself attached to a link.
        val regions = if (region == Region.ALL) Region.entries - Region.ALL else listOf(region)
        // Links are grouped by region in LINKS order. With seven LINKS, one region gives 7 deep
        // links, and ALL gives 7 for each region other than ALL.
        return regions.flatMap { r -> LINKS.map { (title, path, type) -> DeepLink(title, BASE_URL, path, r, type) } }
    }

    private companion object {
        const val BASE_URL = "justorder://"
        /**
         * Each Triple is a title, a path and a type; a path may carry its own query, such as the
         * reviews entry.
         */
        val LINKS = listOf(
            Triple("Restaurant reviews", "restaurant-reviews?restaurantSeoName=napoli-pizza", DeepLinkType.RESTAURANT),
            Triple("Stamp cards", "stamp-cards", DeepLinkType.ACCOUNT),
            Triple("Address book", "global-addressbook", DeepLinkType.ACCOUNT),
            Triple("Notification preferences", "notification-preferences", DeepLinkType.ACCOUNT),
            Triple("Switch country", "switch-country", DeepLinkType.ACCOUNT),
            Triple("Terms of service", "termsofservice", DeepLinkType.INFO),
            Triple("Feedback", "feedback-form", DeepLinkType.INFO),
        )
    }
}
