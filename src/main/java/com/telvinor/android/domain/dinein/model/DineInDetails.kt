package com.telvinor.android.domain.dinein.model

/** The table a dine-in order is served at, as the customer gave it ("" when not given). */
data class DineInDetails(val tableInfo: String)
