/*
 * A view binding for the info screen's layout. inflate builds the root and each child view is
 * looked up once at construction, so callers read typed fields instead of calling findViewById.
 * The root is the LinearLayout itself.
 */
package com.renvalio.restaurantinfo.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.renvalio.restaurantinfo.R

/** The views of activity_restaurant_info.xml. */
class ActivityRestaurantInfoBinding private constructor(private val rootView: LinearLayout) : ViewBinding {

    /**
     * This is the root itself, not a child view.
     */
    val contentContainer: LinearLayout = rootView
    /**
     * These lookups run in the constructor; since the fields are non-null, a layout lacking one of
     * these ids throws here.
     */
    val appBarComposeView: ComposeView = rootView.findViewById(R.id.appBarComposeView)
    val nestedScrollView: NestedScrollView = rootView.findViewById(R.id.nestedScrollView)
    val contentLocation: ConstraintLayout = rootView.findViewById(R.id.contentLocation)
    val aboutComposeView: ComposeView = rootView.findViewById(R.id.aboutComposeView)
    val colophonComposeView: ComposeView = rootView.findViewById(R.id.colophonComposeView)
    val reportComposeView: ComposeView = rootView.findViewById(R.id.reportComposeView)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflates with no parent and attachToRoot false, so the caller sets the root as content;
         * the cast holds only while the layout's root is a LinearLayout.
         */
        fun inflate(inflater: LayoutInflater): ActivityRestaurantInfoBinding =
            ActivityRestaurantInfoBinding(inflater.inflate(R.layout.activity_restaurant_info, null, false) as LinearLayout)
    }
}
