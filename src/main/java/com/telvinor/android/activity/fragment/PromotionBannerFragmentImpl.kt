/*
 * Builds a promotion banner fragment with its view model factory injected. newInstance stores the
 * content name and referral screen as parcelable Params in the arguments Bundle, and onCreate
 * fills viewModelFactory from the feature component once the base setup has run.
 */
package com.telvinor.android.activity.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.analytics.AnalyticsPromotionCampaign
import com.telvinor.android.promotions.PromotionBannerFragment
import javax.inject.Inject

class PromotionBannerFragmentImpl : PromotionBannerFragment() {

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If getFeatureComponent() returns null, nothing is injected, and reading the lateinit
        // viewModelFactory afterwards throws UninitializedPropertyAccessException.
        TakeawayApplication.getFeatureComponent()?.inject(this)
    }

    companion object {
        fun newInstance(
            contentName: String,
            referralScreen: AnalyticsPromotionCampaign.BannerReferralScreen
        ) = PromotionBannerFragmentImpl().apply {
            arguments = Bundle(1).apply {
                this.putParcelable(
                    "args",
                    PromotionBannerFragment.Params(contentName, referralScreen)
                )
            }
        }
    }
}
