/*
 * Inflates the sheet's layout and labels three buttons with TextProvider texts. Each button swaps
 * a freshly built info, discounts or reviews fragment into the sheet's content container through
 * the child fragment manager. The info tab is put in only on first creation; after recreation, the
 * child fragment restored by the manager stays.
 */
package com.telvinor.android.activity.content.aboutrestaurant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telvinor.android.Dataset
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.content.aboutrestaurant.discounts.RestaurantDiscountsFragment
import com.telvinor.android.activity.content.aboutrestaurant.info.RestaurantInfoFragment
import com.telvinor.android.activity.content.aboutrestaurant.reviews.RestaurantReviewsFragment
import com.telvinor.android.analytics.AnalyticsScreenNameManager
import com.telvinor.android.analytics.AnalyticsTitleManager
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.common.TextProvider
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.time.ServerTimeRepository
import javax.inject.Inject

/**
 * "About the restaurant" over the menu: its info, discounts and reviews, one tab at a time.
 */
class RestaurantBottomSheetFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var analyticsTitleManager: AnalyticsTitleManager

    @Inject
    lateinit var analyticsScreenNameManager: AnalyticsScreenNameManager

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var serverTimeRepository: ServerTimeRepository

    @Inject
    lateinit var dataset: Dataset

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
    }

    /**
     * The layout holds the three tab buttons and the content container that the methods below
     * refer to by id.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_restaurant_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each tap builds a new fragment from its lambda, so a tab's state is not kept when
        // switching back to it. The key picks the label text under menu/restaurant_info.
        tab(view, R.id.restaurantInfoTab, "info") { RestaurantInfoFragment() }
        tab(view, R.id.restaurantDiscountsTab, "discounts") { RestaurantDiscountsFragment() }
        tab(view, R.id.restaurantReviewsTab, "reviews") { RestaurantReviewsFragment() }
        if (savedInstanceState == null) show(RestaurantInfoFragment())
    }

    /**
     * The id must name a Button in the sheet's layout, or setting its text fails.
     */
    private fun tab(view: View, id: Int, key: String, fragment: () -> Fragment) {
        view.findViewById<Button>(id).apply {
            text = TextProvider.get("menu", "restaurant_info", key)
            setOnClickListener { show(fragment()) }
        }
    }

    /**
     * No back stack entry is added, so back does not step through earlier tabs. Replace removes
     * whichever tab the container held.
     */
    private fun show(fragment: Fragment) {
        childFragmentManager.beginTransaction().replace(R.id.restaurantBottomSheetContent, fragment).commit()
    }
}
