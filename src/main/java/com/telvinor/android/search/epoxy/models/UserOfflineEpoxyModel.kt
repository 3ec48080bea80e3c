/*
 * Shows an offline empty state in the search list. onBind sets the offline icon and the
 * connection-problem texts on the binding's root view, and routes its button to the try-again
 * callback.
 */
package com.telvinor.android.search.epoxy.models

import com.telvinor.android.common.TextProvider
import com.telvinor.android.search.R
import com.telvinor.android.search.databinding.EmptyStateEpoxyModelBinding
import com.telvinor.android.search.epoxy.KotlinEpoxyModel
import com.telvinor.android.ui.widget.NoHashCallback

data class UserOfflineEpoxyModel(
    val searchKeyword: String,
    val tryAgainListener: NoHashCallback<() -> Unit>
) : KotlinEpoxyModel<EmptyStateEpoxyModelBinding>(R.layout.empty_state_epoxy_model, EmptyStateEpoxyModelBinding::bind) {
    override fun onBind(binding: EmptyStateEpoxyModelBinding) {
        with(binding.root) {
            setIcon(com.telvinor.android.ui.R.drawable.ic_offline)
            // Each text is looked up by three keys at bind time, so it shows whatever TextProvider
            // returns at that moment.
            setTitle(TextProvider.get("takeaway", "dialog", "connection_problem_title"))
            setMessage(TextProvider.get("takeaway", "dialog", "connection_problem_message"))
            setButtonText(TextProvider.get("takeaway", "general", "try_again_button"))
            setOnButtonClickListener { tryAgainListener.value() }
        }
    }
}
