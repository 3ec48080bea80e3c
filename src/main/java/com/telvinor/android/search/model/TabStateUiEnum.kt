package com.telvinor.android.search.model

/**
 * The search screen's tabs as its tab layout shows them.
 */
enum class TabStateUiEnum {
    RESTAURANTS,
    DISHES,
}
