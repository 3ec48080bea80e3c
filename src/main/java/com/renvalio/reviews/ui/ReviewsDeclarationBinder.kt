package com.renvalio.reviews.ui

import javax.inject.Inject

/** Shows the header's declaration icon, which opens how the restaurant's reviews are collected. */
class ReviewsDeclarationBinder @Inject constructor() {
    fun bind(headerView: ReviewsHeaderView) {
        headerView.showDeclarationIcon()
    }
}
