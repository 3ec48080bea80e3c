/*
 * A no-argument callback that reruns init on thisRun with the same stored order arguments each
 * time it is invoked.
 */
package com.telvinor.android.orderdetails

internal class RefreshOrderDetailsInit(
    private val thisRun: OrderDetailsViewModel,
    private val orderArguments: OrderDetailsArguments
) : () -> Unit {
    override fun invoke() {
        thisRun.init(orderArguments)
    }
}
