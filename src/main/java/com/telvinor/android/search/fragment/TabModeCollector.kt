/*
 * Maps each emitted tab mode to its UI form through the fragment's mapper and selects that mode on
 * the tab layout.
 */
package com.telvinor.android.search.fragment

import com.telvinor.android.search.presentation.models.TabStatePresentationEnum
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector for tab mode state changes.
 */
class TabModeCollector(private val fragment: SearchFragment) : FlowCollector<TabStatePresentationEnum> {
    override suspend fun emit(value: TabStatePresentationEnum) {
        fragment.binding.tabLayout.selectSearchMode(fragment.tabStateUiMapper.mapToUi(value))
    }
}
