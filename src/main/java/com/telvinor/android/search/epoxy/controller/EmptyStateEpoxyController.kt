/*
 * Shows the user's recent searches as clickable rows, or a single onboarding row when there are
 * none. The onboarding model is created once with a fixed id and added again on every build.
 * Assigning uiRecentSearches only stores the list, because its change callback does nothing; rows
 * reflect it on the next buildModels run.
 */
package com.telvinor.android.search.epoxy.controller

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.telvinor.android.search.epoxy.models.OnboardingEpoxyModel
import com.telvinor.android.search.epoxy.models.RecentSearchEpoxyModel
import com.telvinor.android.search.model.RecentSearchUiModel
import com.telvinor.android.ui.widget.NoHashCallback
import kotlin.properties.Delegates

class EmptyStateEpoxyController(private val onRecentSearchClicked: (RecentSearchUiModel) -> Unit) : EpoxyController() {

    var uiRecentSearches: List<RecentSearchUiModel> by Delegates.observable(emptyList()) { _, _, _ -> }

    private val searchOnboardingEpoxyModel: EpoxyModel<View> = OnboardingEpoxyModel().id("onboarding")

    override fun buildModels() {
        if (uiRecentSearches.isNotEmpty()) {
            uiRecentSearches.forEach {
                // Each row's click passes its own RecentSearchUiModel to onRecentSearchClicked,
                // and the row's id comes from the search text.
                RecentSearchEpoxyModel(it, NoHashCallback { onRecentSearchClicked(it) })
                    .id(it.text)
                    .addTo(this)
            }
        } else {
            searchOnboardingEpoxyModel.addTo(this)
        }
    }
}
