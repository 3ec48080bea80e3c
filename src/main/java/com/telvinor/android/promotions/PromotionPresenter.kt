package com.telvinor.android.promotions

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.analytics.AnalyticsPromotionCampaign
import com.telvinor.android.promotions.model.PromotionUiModel
import com.telvinor.android.uimodel.UiState

/**
 * Shows a campaign content of [PromotionsViewModel] in a promotion fragment's views: loads it,
 * fills title and body, hides the fragment when there is none, opens its link when tapped and
 * dismisses it when closed; seen, clicked and closed are tracked for the fragment's banner type.
 */
internal fun Fragment.presentPromotion(
    contentName: String,
    referralScreen: AnalyticsPromotionCampaign.BannerReferralScreen,
    factory: ViewModelProvider.Factory,
    bannerType: AnalyticsPromotionCampaign.BannerType,
    root: View,
    title: TextView,
    body: TextView,
    close: View,
    onNoPromotion: () -> Unit
) {
    val viewModel = ViewModelProvider(this, factory).get(PromotionsViewModel::class.java)
    viewModel.campaignUiModel.observe(viewLifecycleOwner) { state ->
        val promotion = state.data
        if (state is UiState.Loading) return@observe
        if (state !is UiState.Success || promotion == null) {
            onNoPromotion()
            return@observe
        }
        root.visibility = View.VISIBLE
        title.text = promotion.content.title
        body.text = promotion.content.body.joinToString("\n")
        viewModel.trackHasSeenPromotionBanner(referralScreen, bannerType)
        root.setOnClickListener {
            viewModel.trackHasClickedPromotionBanner(referralScreen)
            viewModel.linkPromotion(promotion)
        }
        close.setOnClickListener {
            viewModel.trackHasClosedPromotionBanner(referralScreen, bannerType)
            viewModel.dismissPromotion(promotion)
            onNoPromotion()
        }
    }
    viewModel.openLinkInBrowser.observe(viewLifecycleOwner) { link ->
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.url)))
    }
    viewModel.loadCampaignContent(contentName)
}
