/*
 * Shows one support button for an order and leaves the support flow to ContactSupportFragment. A
 * tap calls onSupportButtonClick, and the base class's loading callbacks switch the button's
 * loading state on and off. The order number and referral screen reach the base class as arguments
 * built by newInstance.
 */
package com.telvinor.android.activity.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.analytics.AnalyticsClickedSupportLink
import com.telvinor.support.ContactSupportFragment
import com.telvinor.support.databinding.OrderDetailsContactSupportFragmentBinding

/** The order details' "contact support" button: chat or e-mail about the order. */
class OrderDetailsContactSupportFragment : ContactSupportFragment() {

    /**
     * Set only between onCreateView and onDestroyView and null outside that time; the safe calls
     * below rely on this.
     */
    private var binding: OrderDetailsContactSupportFragmentBinding? = null

    override fun inject() {
        TakeawayApplication.getFeatureComponent()?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        OrderDetailsContactSupportFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.supportButton?.apply {
            setText("order_details", "details", "contact_support")
            setOnClickListener { onSupportButtonClick() }
        }
    }

    override fun onDestroyView() {
        // Cleared before super, so the destroyed view is not held. A loading callback that arrives
        // later finds null and does nothing.
        binding = null
        super.onDestroyView()
    }

    override fun onLoadingStarted() {
        binding?.supportButton?.loading = true
    }

    override fun onLoadingFinished() {
        binding?.supportButton?.loading = false
    }

    companion object {
        fun newInstance(orderNumber: String?, referralScreen: AnalyticsClickedSupportLink.ReferralScreen) =
            OrderDetailsContactSupportFragment().apply {
                // The order number may be null. It travels with the referral screen as one Params
                // parcelable under the ARGS key.
                arguments = Bundle(1).apply { putParcelable(ARGS, Params(orderNumber, referralScreen)) }
            }
    }
}
