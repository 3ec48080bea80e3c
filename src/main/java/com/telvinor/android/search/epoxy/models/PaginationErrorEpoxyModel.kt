package com.telvinor.android.search.epoxy.models

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.telvinor.android.common.TextProvider
import com.telvinor.android.search.R
import com.telvinor.android.ui.widget.NoHashCallback

/**
 * The row under the loaded results when a later page failed: its message and a retry button.
 */
data class PaginationErrorEpoxyModel(
    val text: String,
    val onCLick: NoHashCallback<() -> Unit>
) : EpoxyModel<View>() {

    override fun getDefaultLayout(): Int = R.layout.pagination_error_epoxy_model

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.tvPaginationError).text = text
        view.findViewById<TextView>(R.id.btnPaginationRetry).apply {
            text = TextProvider.get("takeaway", "general", "try_again_button")
            setOnClickListener { onCLick.value() }
        }
    }
}
