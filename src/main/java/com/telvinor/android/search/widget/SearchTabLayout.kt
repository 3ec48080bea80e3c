/*
 * Builds the two tabs once and tags each with its TabStateUiEnum. It keeps both counts in fields,
 * so either count can change without the other. Every update rewrites both labels as the
 * translated name plus the count in brackets. Selection listeners get the mode back from the tab's
 * tag.
 */
package com.telvinor.android.search.widget

import android.content.Context
import android.util.AttributeSet
import com.telvinor.android.common.TextProvider
import com.telvinor.android.search.model.TabStateUiEnum
import com.telvinor.android.ui.widget.TakeawayTabLayout

/**
 * The search screen's two tabs, restaurants and dishes, each with the count of its results.
 */
class SearchTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TakeawayTabLayout(context, attrs) {

    /**
     * The tag is the only link from a tab back to its mode, and the selection listener casts it
     * back.
     */
    private val restaurantsTab = newTab().setTag(TabStateUiEnum.RESTAURANTS)
    private val dishesTab = newTab().setTag(TabStateUiEnum.DISHES)
    private var restaurantsCount = 0
    private var dishesCount = 0

    init {
        // Both tabs are added unselected, so no tab is selected until selectSearchMode is called
        // or the user taps one.
        addTab(restaurantsTab, false)
        addTab(dishesTab, false)
        updateTexts()
    }

    fun selectSearchMode(mode: TabStateUiEnum) {
        val tab = if (mode == TabStateUiEnum.RESTAURANTS) restaurantsTab else dishesTab
        // select() is skipped when the tab is already selected, so repeated calls with the same
        // mode change nothing.
        if (!tab.isSelected) tab.select()
    }

    fun setOnSearchTabSelectedListener(listener: (TabStateUiEnum) -> Unit) {
        setOnTabSelectedListener { tab -> listener(tab.tag as TabStateUiEnum) }
    }

    fun setCounters(restaurants: Int, dishes: Int) {
        restaurantsCount = restaurants
        dishesCount = dishes
        updateTexts()
    }

    /**
     * Keeps the stored dishes count: with 5 dishes stored, updateRestaurantsCounter(12) labels the
     * tabs "(12)" and "(5)".
     */
    fun updateRestaurantsCounter(count: Int) = setCounters(count, dishesCount)

    fun updateDishesCounter(count: Int) = setCounters(restaurantsCount, count)

    private fun updateTexts() {
        restaurantsTab.text = "${TextProvider["search", "tabs", "restaurants"]} ($restaurantsCount)"
        dishesTab.text = "${TextProvider["search", "tabs", "dishes"]} ($dishesCount)"
    }
}
