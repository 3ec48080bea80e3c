/*
 * Carries the title, up-action icon and optional logo URL for a header.
 */
package com.telvinor.android.orderdetails.uimodel

data class HeaderUiModel(
    val title: String,
    val upActionIcon: Int,
    val logoUrl: String?
)
