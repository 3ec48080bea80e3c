package com.telvinor.android.search.epoxy.models

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.telvinor.android.search.R

/**
 * The spinner row while the next page loads.
 */
class PageLoadingEpoxyModel : EpoxyModel<View>() {

    override fun getDefaultLayout(): Int = R.layout.page_loading_epoxy_model
}
