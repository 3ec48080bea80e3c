package model

/** Where the menu's category was picked. */
enum class CategorySelectionSource {
    FROM_ALL_CATEGORY_LIST_SCREEN,
    FROM_CATEGORY_NAVIGATION_BAR,
    FROM_ITEMS_LIST_SCROLL_LISTENER,
}
