package com.telvinor.android.repositories.orderflowtimeout.repository

/** The start of the current order flow, after which the flow times out. */
interface OrderFlowTimeoutRepository {
    /** Forgets the start: the next flow starts afresh. */
    fun reset()
}
