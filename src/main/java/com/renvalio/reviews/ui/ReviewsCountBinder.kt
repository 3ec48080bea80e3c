package com.renvalio.reviews.ui

import android.app.Application
import com.renvalio.experiment.fullstack.MenuRestaurantReviewsLimitFeature
import javax.inject.Inject

/**
 * Binds the number of ratings: the header's "based on" line, and the title, which names the latest
 * reviews when the limit feature caps how many are shown.
 */
class ReviewsCountBinder @Inject constructor(private val application: Application) {
    fun bind(
        headerView: ReviewsHeaderView,
        numberOfRatings: Long,
        titleView: ReviewsTitleView,
        limitFeature: MenuRestaurantReviewsLimitFeature,
    ) {
        val resources = application.resources
        headerView.showBasedOnText(
            resources.getQuantityString(R.plurals.reviews_based_on, numberOfRatings.toInt(), numberOfRatings),
        )
        val limit = if (limitFeature.isFeatureEnabled()) limitFeature.limit else 0
        titleView.setReviewsTitle(
            if (limit in 1 until numberOfRatings) resources.getString(R.string.reviews_title_latest, limit)
            else resources.getString(R.string.reviews_title),
        )
    }
}
