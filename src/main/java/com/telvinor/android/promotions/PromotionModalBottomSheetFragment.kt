/*
 * The sheet's views come from a view binding created in onCreateView and read in onViewCreated, so
 * that order is required. It takes its Params from "args" and reports itself as the BOTTOM banner
 * type. When presentPromotion finds no promotion, or the user closes it, the whole sheet is
 * dismissed.
 */
package com.telvinor.android.promotions

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telvinor.android.analytics.AnalyticsPromotionCampaign
import kotlinx.parcelize.Parcelize
import com.telvinor.promotions.databinding.PromotionModalSheetBinding

/** A campaign shown as a bottom sheet; it closes when there is none or it is dismissed. */
abstract class PromotionModalBottomSheetFragment : BottomSheetDialogFragment() {

    abstract var viewModelFactory: ViewModelProvider.Factory

    /**
     * Reading this before onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PromotionModalSheetBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PromotionModalSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs after onCreateView, so binding is already set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the arguments or the "args" Params are absent.
        val params = requireArguments().getParcelable<Params>("args")!!
        // dismissAllowingStateLoss does not throw when the host's state is already saved, so a
        // late empty result can still close the sheet.
        presentPromotion(
            params.contentName, params.referralScreen,
            viewModelFactory, AnalyticsPromotionCampaign.BannerType.BOTTOM, binding.root,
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
