package search

import javax.inject.Inject
import menudomain.SearchType

/** Whether the menu is shown for a searched location ("is_search_location") or the device's own. */
class SearchTypeResolver @Inject constructor() {
    operator fun invoke(isSearchLocation: Boolean): SearchType =
        if (isSearchLocation) SearchType.SEARCH_LOCATION else SearchType.CURRENT_LOCATION
}
