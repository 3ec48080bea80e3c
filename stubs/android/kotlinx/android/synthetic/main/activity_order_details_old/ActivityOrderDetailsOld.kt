// Stand-in for the Kotlin Android Extensions plugin's generated accessors (kotlinx.android.synthetic, no longer part of
// Kotlin): the views of layout activity_order_details_old that OrderDetailsActivity touches, each found by its id.
package kotlinx.android.synthetic.main.activity_order_details_old

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.facebook.shimmer.ShimmerFrameLayout
import com.telvinor.android.R
import com.telvinor.android.ui.widget.DineInOrderNumberView
import com.telvinor.android.ui.widget.OrderDetailsSummaryView
import com.telvinor.android.ui.widget.TakeawayButton
import com.telvinor.android.ui.widget.TakeawayEmptyStateView

/**
 * Each access here calls findViewById again and keeps no view cache, unlike the plugin's
 * accessors, which cache the views they find for each activity.
 */
val Activity.orderDetailsToolbar: Toolbar get() = findViewById(R.id.orderDetailsToolbar)
val Activity.brandLogoImageView: ImageView get() = findViewById(R.id.brandLogoImageView)
val Activity.orderDetailsScrollView: ScrollView get() = findViewById(R.id.orderDetailsScrollView)
val Activity.orderDetailsEmptyState: TakeawayEmptyStateView get() = findViewById(R.id.orderDetailsEmptyState)
val Activity.orderDetailsOrderNumber: TextView get() = findViewById(R.id.orderDetailsOrderNumber)
val Activity.dineInOrderNumberView: DineInOrderNumberView get() = findViewById(R.id.dineInOrderNumberView)
val Activity.orderDetailsFoodTracker: FrameLayout get() = findViewById(R.id.orderDetailsFoodTracker)
val Activity.orderDetailsFoodTrackerWebView: WebView get() = findViewById(R.id.orderDetailsFoodTrackerWebView)
val Activity.orderDetailsFoodTrackerSkeleton1: FrameLayout get() = findViewById(R.id.orderDetailsFoodTrackerSkeleton1)
val Activity.orderDetailsFoodTrackerSkeletonTop: ShimmerFrameLayout
    get() = findViewById(R.id.orderDetailsFoodTrackerSkeletonTop)
val Activity.orderDetailsFoodTrackerEmptyState: TakeawayEmptyStateView
    get() = findViewById(R.id.orderDetailsFoodTrackerEmptyState)
val Activity.orderDetailsShareFoodTrackerButton: TakeawayButton
    get() = findViewById(R.id.orderDetailsShareFoodTrackerButton)
val Activity.tipTheDriverContainer: FrameLayout get() = findViewById(R.id.tipTheDriverContainer)
val Activity.orderDetailsSummary: OrderDetailsSummaryView get() = findViewById(R.id.orderDetailsSummary)
val Activity.orderDetailsNewOrder: TakeawayButton get() = findViewById(R.id.orderDetailsNewOrder)
val Activity.orderDetailsBottom: LinearLayout get() = findViewById(R.id.orderDetailsBottom)
val Activity.tippingInfoBottomSheetScrim: View get() = findViewById(R.id.tippingInfoBottomSheetScrim)
