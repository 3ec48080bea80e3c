/*
 * The dialog's views come from a view binding set in onCreateView and used in onViewCreated, so
 * that order is required. It reads Params from "args" and reports the INTERSTITIAL banner type for
 * tracking. With no promotion, or after the user closes it, the dialog dismisses itself.
 */
package com.telvinor.android.promotions

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.analytics.AnalyticsPromotionCampaign
import kotlinx.parcelize.Parcelize
import com.telvinor.promotions.databinding.PromotionModalDialogBinding

/** A campaign shown as a dialog over the screen; it closes when there is none or it is dismissed. */
abstract class PromotionModalDialogFragment : DialogFragment() {

    abstract var viewModelFactory: ViewModelProvider.Factory

    /**
     * Accessing this before onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PromotionModalDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PromotionModalDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * binding is set by now, because onCreateView has already returned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val params = requireArguments().getParcelable<Params>("args")!!
        // dismissAllowingStateLoss lets the dialog close even after the host saved its state, for
        // example when the campaign result arrives late.
        presentPromotion(
            params.contentName, params.referralScreen,
            viewModelFactory, AnalyticsPromotionCampaign.BannerType.INTERSTITIAL, binding.root,
            binding.title, binding.bodyFirst, binding.imageDismissDialog
        ) { dismissAllowingStateLoss() }
    }

    /** The fragment's arguments, kept under "args". */
    @Parcelize
    data class Params(
        val contentName: String,
        val referralScreen: AnalyticsPromotionCampaign.BannerReferralScreen
    ) : Parcelable
}
