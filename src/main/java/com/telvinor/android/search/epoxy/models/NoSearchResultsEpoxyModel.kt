/*
 * Fills the shared empty-state layout for a search that found nothing: onBind sets the icon and
 * three translated texts on the root view, and connects its button to the supplied callback.
 */
package com.telvinor.android.search.epoxy.models

import com.telvinor.android.common.TextProvider
import com.telvinor.android.search.R
import com.telvinor.android.search.databinding.EmptyStateEpoxyModelBinding
import com.telvinor.android.search.epoxy.KotlinEpoxyModel
import com.telvinor.android.ui.widget.NoHashCallback

/**
 * Nothing matched the search: the button leads back to the restaurant list.
 */
data class NoSearchResultsEpoxyModel(
    val searchQuery: String,
    val goBackToRestaurantListClicked: NoHashCallback<() -> Unit>
) : KotlinEpoxyModel<EmptyStateEpoxyModelBinding>(R.layout.empty_state_epoxy_model, EmptyStateEpoxyModelBinding::bind) {

    override fun onBind(binding: EmptyStateEpoxyModelBinding) {
        with(binding.root) {
            setIcon(com.telvinor.android.ui.R.drawable.ic_search_empty)
            setTitle(TextProvider.get("search", "no_results", "title"))
            setMessage(TextProvider.get("search", "no_results", "message"))
            setButtonText(TextProvider.get("search", "no_results", "button"))
            // Each press runs the lambda held in the callback wrapper's value, and the click does
            // nothing else.
            setOnButtonClickListener { goBackToRestaurantListClicked.value() }
        }
    }
}
