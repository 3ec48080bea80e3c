/*
 * The two search tabs as the presentation layer knows them.
 */
package com.telvinor.android.search.presentation.models

enum class TabStatePresentationEnum {
    RESTAURANTS,
    DISHES,
}
