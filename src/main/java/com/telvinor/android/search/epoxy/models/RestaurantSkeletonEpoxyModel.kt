package com.telvinor.android.search.epoxy.models

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.telvinor.android.search.R

/**
 * A grey placeholder row while the first page of restaurants loads.
 */
class RestaurantSkeletonEpoxyModel : EpoxyModel<View>() {

    override fun getDefaultLayout(): Int = R.layout.restaurant_skeleton_epoxy_model
}
