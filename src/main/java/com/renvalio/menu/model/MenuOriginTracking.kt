/*
 * Parcelable enum of the four origins a menu open can be tracked as.
 */
package com.renvalio.menu.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class MenuOriginTracking : Parcelable {
    DISH_SHOWCASE,
    REORDER_CAROUSEL,
    SEARCH,
    DEFAULT;
}
