/*
 * Provides the dialog form of the promotion. newInstance puts the content name and referral screen
 * into arguments before the fragment is shown, and onCreate injects viewModelFactory from the
 * feature component after calling super.
 */
package com.telvinor.android.activity.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.analytics.AnalyticsPromotionCampaign
import com.telvinor.android.promotions.PromotionModalDialogFragment
import javax.inject.Inject

class PromotionModalDialogFragmentImpl : PromotionModalDialogFragment() {

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a null feature component the call is skipped, which leaves the lateinit factory
        // unset.
        TakeawayApplication.getFeatureComponent()?.inject(this)
    }

    companion object {
        fun newInstance(
            contentName: String,
            referralScreen: AnalyticsPromotionCampaign.BannerReferralScreen
        ) = PromotionModalDialogFragmentImpl().apply {
            arguments = Bundle(1).apply {
                putParcelable(
                    "args",
                    PromotionModalDialogFragment
                        .Params(contentName, referralScreen)
                )
            }
        }
    }
}
