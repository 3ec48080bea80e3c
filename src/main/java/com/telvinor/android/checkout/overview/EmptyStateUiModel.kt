package com.telvinor.android.checkout.overview

import androidx.annotation.DrawableRes

/** What the checkout shows instead of its form when it cannot load: icon, texts and the retry button's text. */
data class EmptyStateUiModel(
    @DrawableRes val icon: Int,
    val title: String,
    val message: String,
    val action: String
)
