package com.telvinor.android.menu.uimodel

/** A restaurant's imprint as shown: the company as its title, then its details one a line. */
data class ImpressumUiModel(
    val title: String,
    val lines: List<String>
)
