/*
 * Screens that screen-name tracking can report; the only one is dish search.
 */
package com.telvinor.android.domain.analytics.model

enum class ScreenEnum {
    DISH_SEARCH
}
