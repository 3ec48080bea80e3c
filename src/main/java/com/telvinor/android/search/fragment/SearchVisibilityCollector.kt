/*
 * A true emission shows the fragment. A false one clears the search toolbar first and then hides
 * the fragment.
 */
package com.telvinor.android.search.fragment

import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector for search visibility state changes.
 */
class SearchVisibilityCollector(private val fragment: SearchFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.show()
        } else {
            fragment.binding.searchToolbar.clear()
            fragment.hide()
        }
    }
}
