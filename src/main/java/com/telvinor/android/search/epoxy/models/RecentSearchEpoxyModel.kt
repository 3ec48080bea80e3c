/*
 * Shows one recent search as a list row, pairing its UI data with a click callback that onBind
 * copies into the row's views.
 */
package com.telvinor.android.search.epoxy.models

import com.telvinor.android.search.R
import com.telvinor.android.search.databinding.RecentSearchEpoxyModelBinding
import com.telvinor.android.search.epoxy.KotlinEpoxyModel
import com.telvinor.android.search.model.RecentSearchUiModel
import com.telvinor.android.ui.widget.NoHashCallback
import com.telvinor.android.ui.widget.setSimpleClickListener

data class RecentSearchEpoxyModel(
    val recentSearchUiModel: RecentSearchUiModel,
    val onClick: NoHashCallback<() -> Unit>
) : KotlinEpoxyModel<RecentSearchEpoxyModelBinding>(R.layout.recent_search_epoxy_model, RecentSearchEpoxyModelBinding::bind) {
    override fun onBind(binding: RecentSearchEpoxyModelBinding) {
        with(binding) {
            tvRecentSearch.text = recentSearchUiModel.text
            // The listener goes on the root view, so the whole row is clickable and not just the
            // text.
            root.setSimpleClickListener(onClick.value)
        }
    }
}
