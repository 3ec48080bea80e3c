/*
 * Groups a header and list items, with customer support that defaults to null.
 */
package com.telvinor.android.orderdetails.uimodel

data class OrderDetailsUiModel(
    val header: HeaderUiModel,
    val items: List<ListItemUiModel>,
    val customerSupport: CustomerSupportUiModel? = null
)
