/*
 * Holds the order number passed to the customer support section.
 */
package com.telvinor.android.orderdetails.uimodel

data class CustomerSupportUiModel(val orderNumber: String)
