package com.telvinor.android.repositories.dinein.checkout

/** What the customer said at checkout about the table a dine-in order is served at. */
class DineInOrderDetailsData(private val tableInfo: String?) {
    /** The table info, or [default] when none was given. */
    fun getTableInfo(default: String): String = tableInfo?.takeIf { it.isNotBlank() } ?: default
}
