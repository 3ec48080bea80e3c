/*
 * Shows the shared empty-state view when no dish matched. KotlinEpoxyModel makes the binding from
 * the bound view with EmptyStateEpoxyModelBinding.bind and passes it to onBind. The texts come
 * from TextProvider under the search and no_dishes keys.
 */
package com.telvinor.android.search.epoxy.models

import com.telvinor.android.common.TextProvider
import com.telvinor.android.search.R
import com.telvinor.android.search.databinding.EmptyStateEpoxyModelBinding
import com.telvinor.android.search.epoxy.KotlinEpoxyModel
import com.telvinor.android.ui.widget.NoHashCallback

/**
 * No dish matched the search but restaurants did: the button shows the restaurants.
 */
data class NoDishesEpoxyModel(
    val searchQuery: String,
    val showRestaurantsClicked: NoHashCallback<() -> Unit>
) : KotlinEpoxyModel<EmptyStateEpoxyModelBinding>(R.layout.empty_state_epoxy_model, EmptyStateEpoxyModelBinding::bind) {

    override fun onBind(binding: EmptyStateEpoxyModelBinding) {
        // The binding's root is the empty-state view itself, so the setters below act on it
        // directly.
        with(binding.root) {
            setIcon(com.telvinor.android.ui.R.drawable.ic_search_empty)
            setTitle(TextProvider.get("search", "no_dishes", "title"))
            setMessage(TextProvider.get("search", "no_dishes", "message"))
            setButtonText(TextProvider.get("search", "no_dishes", "button"))
            // Reads the callback's value at click time and calls it, rather than registering the
            // stored lambda itself.
            setOnButtonClickListener { showRestaurantsClicked.value() }
        }
    }
}
