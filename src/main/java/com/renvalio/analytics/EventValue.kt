package com.renvalio.analytics

/** Values the app's tracking events carry. */
object EventValue {
    object Screen {
        /** The screen names of the menu's screens. */
        object Name {
            const val MENU_LANDING = "menu_landing"
            const val MENU_CATEGORY = "menu_category"
            const val MENU_SEARCH = "menu_search"
            const val MENU_BASKET = "menu_basket"
            const val MENU_REVIEWS = "menu_reviews"
        }
    }
}
