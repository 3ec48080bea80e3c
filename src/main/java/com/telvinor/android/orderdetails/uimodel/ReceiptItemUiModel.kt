/*
 * Describes one receipt line: quantity, name, optional additions and note, and price as text.
 */
package com.telvinor.android.orderdetails.uimodel

data class ReceiptItemUiModel(
    val quantity: Int,
    val name: String,
    val additions: String?,
    val note: String?,
    val price: String
)
