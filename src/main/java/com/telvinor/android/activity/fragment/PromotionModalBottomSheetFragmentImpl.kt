/*
 * Creates the bottom-sheet variant of the promotion and injects its view model factory. The
 * factory method packs both inputs into one Params stored as fragment arguments, so the framework
 * restores them when it recreates the fragment; injection happens in onCreate after super.
 */
package com.telvinor.android.activity.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.analytics.AnalyticsPromotionCampaign
import com.telvinor.android.promotions.PromotionModalBottomSheetFragment
import javax.inject.Inject

class PromotionModalBottomSheetFragmentImpl : PromotionModalBottomSheetFragment() {

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TakeawayApplication.getFeatureComponent()?.inject(this)
    }

    companion object {
        fun newInstance(
            contentName: String,
            referralScreen: AnalyticsPromotionCampaign.BannerReferralScreen
        ) = PromotionModalBottomSheetFragmentImpl().apply {
            // The Bundle holds a single entry, Params under the key "args", so the size hint of 1
            // matches its contents.
            arguments = Bundle(1).apply {
                putParcelable(
                    "args",
                    PromotionModalBottomSheetFragment
                        .Params(contentName, referralScreen)
                )
            }
        }
    }
}
