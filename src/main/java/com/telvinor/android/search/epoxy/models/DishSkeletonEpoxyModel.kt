package com.telvinor.android.search.epoxy.models

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.telvinor.android.search.R

/**
 * A grey placeholder row while the first page of dishes loads.
 */
class DishSkeletonEpoxyModel : EpoxyModel<View>() {

    override fun getDefaultLayout(): Int = R.layout.dish_skeleton_epoxy_model
}
