/*
 * Groups a menu, its restaurant and an impressum model that may be null into one immutable value.
 */
package com.telvinor.android.menu.uimodel

import com.telvinor.android.repositories.menu.model.Menu
import com.telvinor.android.repositories.restaurant.model.Restaurant

data class MenuPageData(
    val menu: Menu,
    val restaurant: Restaurant,
    val impressum: ImpressumUiModel?
)
