package mapconstraints

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import com.renvalio.restaurantinfo.R

/** The location section's two layouts: the map as a card, or filling the screen's height. */
object MapConstraintSets {

    /** The map card as high as the scroll view shows, the address lines below it. */
    fun expanded(contentLocation: ConstraintLayout, nestedScrollView: NestedScrollView): ConstraintSet =
        ConstraintSet().apply {
            clone(contentLocation)
            constrainHeight(R.id.mapViewContainer, nestedScrollView.height)
        }

    /** The map card at its height in the layout. */
    fun collapsed(contentLocation: ConstraintLayout): ConstraintSet =
        ConstraintSet().apply {
            clone(contentLocation)
            constrainHeight(R.id.mapViewContainer, contentLocation.resources.getDimensionPixelSize(R.dimen.restaurant_info_map_height))
        }
}
