package com.telvinor.android.repositories.orderflowtimeout

import com.telvinor.android.repositories.generic.ValueDataSource
import com.telvinor.android.repositories.sharedprefs.Prefs
import javax.inject.Inject

/** When the current order flow started, kept in the app's preferences. */
class OrderFlowTimeoutDataSource @Inject constructor() : ValueDataSource<Long> {
    override fun get(): Long? = Prefs.App.getOrderFlowTimeoutTimestamp()

    /** Stamps the flow with the current time, whatever the value given. */
    override fun set(value: Long) = Prefs.App.setOrderFlowTimeoutTimestamp()

    override fun clear() = Prefs.App.resetOrderFlowTimeoutTimestamp()
}
