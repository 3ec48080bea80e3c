/*
 * Fills in the app-specific parts of the order details screen that the base activity asks for:
 * navigation targets, the fragments it hosts, the tipping return URL, the toolbar title and screen
 * tracking. Dependencies are injected before the base onCreate runs. Reorder and up navigation
 * both start other activities with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.telvinor.android.activity.orderdetails

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.RestaurantListActivity
import com.telvinor.android.activity.fragment.PromotionBannerFragmentImpl
import com.telvinor.android.activity.orderhistory.OrderHistoryActivityImpl
import com.telvinor.android.activity.support.OrderDetailsContactSupportFragment
import com.telvinor.android.analytics.AnalyticsClickedSupportLink
import com.telvinor.android.analytics.AnalyticsPromotionCampaign
import com.telvinor.android.common.TextProvider
import com.telvinor.android.orderdetails.OrderDetailsActivity
import com.telvinor.android.orderdetails.ReorderData
import com.telvinor.android.ordernumber.OrderNumberActivity
import com.telvinor.android.promotions.PromotionBannerFragment
import com.telvinor.android.tipping.TipDriverArguments
import com.telvinor.android.tipping.TipDriverFragment
import com.telvinor.android.util.putParcelableExtra
import javax.inject.Inject

open class OrderDetailsActivityImpl : OrderDetailsActivity() {

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so viewModelFactory is already set if the base
        // onCreate uses it.
        TakeawayApplication.getFeatureComponent()?.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onUpButtonClicked() {
        // With CLEAR_TOP, an order history already in the task is brought forward and the
        // activities above it are finished, so no second copy is stacked.
        startActivity(Intent(this, OrderHistoryActivityImpl::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }

    /**
     * Copies each ReorderData field into its own intent extra; the products are passed as the
     * string that format() returns.
     */
    override fun reorder(orderDetails: ReorderData) {
        val intent = Intent(this, RestaurantListActivity::class.java)
        intent.putParcelableExtra("restaurantlist_location", orderDetails.customerLocation)
        intent.putExtra("restaurant_id", orderDetails.restaurantId)
        intent.putExtra("postcode", orderDetails.postcode)
        intent.putExtra("order_list", orderDetails.orderProducts.format())
        intent.putParcelableExtra("order_mode", orderDetails.orderMode)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    override fun getTippingPaymentReturnUrl(): String {
        return getString(R.string.tipping_scheme_orderdetails) + "://"
    }

    override fun newTipDriverInfoFragment(): TipDriverInfoFragmentImpl {
        return TipDriverInfoFragmentImpl()
    }

    /**
     * The content name and referral screen are fixed here, so every banner on this screen reports
     * CONFIRMATION.
     */
    override fun newPromotionBannerFragment(): PromotionBannerFragment = PromotionBannerFragmentImpl
        .newInstance(
            "AfterOrderBanner",
            AnalyticsPromotionCampaign.BannerReferralScreen.CONFIRMATION
        )

    override fun newAgeVerificationFragment() = AgeVerificationFragmentImpl()

    override fun getCustomerSupportFragment(orderNumber: String?): Fragment {
        return OrderDetailsContactSupportFragment.newInstance(
            orderNumber,
            AnalyticsClickedSupportLink.ReferralScreen.ORDER_DETAIL)
    }

    override fun createTipDriverFragment(arguments: TipDriverArguments): TipDriverFragment {
        return TipDriverFragmentImpl.create(arguments)
    }

    override fun setupToolbar(showUpButton: Boolean, logoUrl: String?, logoImageView: ImageView) {
        super.setupToolbar(showUpButton, logoUrl, logoImageView)
        // Set after the base setup, so this text replaces any title the base assigned.
        title = TextProvider.get("order_details", "header", "title")
    }

    override fun trackScreenName() {
        viewModel.trackOrderDetailScreen()
    }

    /**
     * Lets the base activity open the app's own OrderNumberActivityImpl without depending on it
     * directly.
     */
    override val orderNumberActivityType: Class<out OrderNumberActivity>
        get() = OrderNumberActivityImpl::class.java
}
