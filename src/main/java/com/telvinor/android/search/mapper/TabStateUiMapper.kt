/*
 * Translates the search tab between the presentation and UI enums, one direction per method. Both
 * whens are exhaustive, so a tab added to either enum stops compilation until both maps name it.
 */
package com.telvinor.android.search.mapper

import com.telvinor.android.search.model.TabStateUiEnum
import com.telvinor.android.search.presentation.models.TabStatePresentationEnum
import javax.inject.Inject

class TabStateUiMapper @Inject constructor() {

    fun mapToUi(tabState: TabStatePresentationEnum): TabStateUiEnum = when (tabState) {
        TabStatePresentationEnum.RESTAURANTS -> TabStateUiEnum.RESTAURANTS
        TabStatePresentationEnum.DISHES -> TabStateUiEnum.DISHES
    }

    fun mapToPresentation(tabState: TabStateUiEnum): TabStatePresentationEnum = when (tabState) {
        TabStateUiEnum.RESTAURANTS -> TabStatePresentationEnum.RESTAURANTS
        TabStateUiEnum.DISHES -> TabStatePresentationEnum.DISHES
    }
}
