/*
 * The banner view is inflated hidden and becomes visible only when presentPromotion gets a
 * successful campaign with data. The fragment needs a Params under "args" in its arguments and a
 * viewModelFactory from the subclass. loadPromotions uses a ViewModelProvider scoped to this
 * fragment, so it reaches the same PromotionsViewModel that presentPromotion observes and simply
 * triggers a new load.
 */
package com.telvinor.android.promotions

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.R
import com.telvinor.android.analytics.AnalyticsPromotionCampaign
import kotlinx.parcelize.Parcelize

/** A campaign's banner inside a screen (e.g. the order details' after-order banner). */
abstract class PromotionBannerFragment : Fragment() {

    /**
     * The subclass must set this before onViewCreated or loadPromotions runs.
     */
    abstract var viewModelFactory: ViewModelProvider.Factory

    /**
     * Starting as GONE keeps an empty banner from taking space while loading or when there is no
     * content.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.promotion_banner, container, false).apply { visibility = View.GONE }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when there are no arguments, and !! throws when "args" is
        // missing.
        val params = requireArguments().getParcelable<Params>("args")!!
        // The TOP banner type is used for tracking; when there is no promotion or the banner is
        // closed, only the view is hidden and the fragment stays in place.
        presentPromotion(
            params.contentName, params.referralScreen,
            viewModelFactory, AnalyticsPromotionCampaign.BannerType.TOP, view,
            view.findViewById<TextView>(R.id.promotionHeader), view.findViewById<TextView>(R.id.promotionBody),
            view.findViewById(R.id.closeBanner)
        ) { view.visibility = View.GONE }
    }

    /** Loads the banner's campaign content again (its host does on each resume). */
    fun loadPromotions() = ViewModelProvider(this, viewModelFactory).get(PromotionsViewModel::class.java)
        .loadCampaignContent(requireArguments().getParcelable<Params>("args")!!.contentName)

    /** The fragment's arguments, kept under "args". */
    @Parcelize
    data class Params(
        val contentName: String,
        val referralScreen: AnalyticsPromotionCampaign.BannerReferralScreen
    ) : Parcelable
}
