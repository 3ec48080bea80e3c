package com.renvalio.reviews.ui

/** The reviews screen's header: the "based on" line under the average and the declaration icon. */
interface ReviewsHeaderView {
    fun showBasedOnText(basedOnText: String)

    fun showDeclarationIcon()
}

/** The reviews screen's title in its top bar. */
interface ReviewsTitleView {
    fun setReviewsTitle(reviewsTitle: String)
}
