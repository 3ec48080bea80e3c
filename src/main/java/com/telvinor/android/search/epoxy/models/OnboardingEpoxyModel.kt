package com.telvinor.android.search.epoxy.models

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.telvinor.android.common.TextProvider
import com.telvinor.android.search.R

/**
 * The hint shown on the search screen while there is nothing searched yet and no recent search.
 */
class OnboardingEpoxyModel : EpoxyModel<View>() {

    override fun getDefaultLayout(): Int = R.layout.onboarding_epoxy_model

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.tvSearchOnboarding).text = TextProvider.get("search", "onboarding", "hint")
    }
}
