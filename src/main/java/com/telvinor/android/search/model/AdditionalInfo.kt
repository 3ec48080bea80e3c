package com.telvinor.android.search.model

import androidx.annotation.DrawableRes

/**
 * One line of extra information on a search card (time, fee, minimum order), at its position.
 */
data class AdditionalInfo(
    val position: Int,
    val text: String,
    @DrawableRes val icon: Int,
    val stayInOneLine: Boolean = false,
)
