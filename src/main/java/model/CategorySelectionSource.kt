package model

/** Where the menu's category was picked. */
enum class CategorySelectionSource {
    FROM_ALL_CATEGORY_LIST_SCREEN,
}
