package menudomain

/**
 * How the location a menu is shown for was chosen: a location the user searched for, or the
 * device's own (MenuActivity's "is_search_location" extra tells them apart).
 */
enum class SearchType {
    SEARCH_LOCATION,
    CURRENT_LOCATION,
}
