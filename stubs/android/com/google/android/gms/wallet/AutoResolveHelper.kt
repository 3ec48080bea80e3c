// Stand-in for Google Pay's AutoResolveHelper (play-services-wallet is not served): the error result code of a Google Pay sheet and the status its intent carries.
package com.google.android.gms.wallet

import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import com.google.android.gms.common.api.Status

object AutoResolveHelper {
    const val RESULT_ERROR = 1

    /**
     * Hands a payment sheet's outcome to [activity]'s onActivityResult under [requestCode]: the
     * payment data with RESULT_OK, or RESULT_ERROR with the failure's status.
     */
    @JvmStatic
    fun resolveTask(task: Task<PaymentData>, activity: Activity, requestCode: Int) {
        task.addOnCompleteListener { done ->
            val data = Intent()
            val resultCode = if (done.isSuccessful) {
                data.putExtra("com.google.android.gms.wallet.PaymentData", done.result.toJson())
                Activity.RESULT_OK
            } else {
                val status = (done.exception as? ApiException)?.statusCode ?: CommonStatusCodes.INTERNAL_ERROR
                data.putExtra("com.google.android.gms.common.api.AutoResolveHelper.status", status)
                RESULT_ERROR
            }
            activity.createPendingResult(requestCode, data, 0).send(activity, resultCode, data)
        }
    }

    @JvmStatic
    fun getStatusFromIntent(data: Intent?): Status? =
        data?.takeIf { it.hasExtra("com.google.android.gms.common.api.AutoResolveHelper.status") }
            ?.let { Status(it.getIntExtra("com.google.android.gms.common.api.AutoResolveHelper.status", 8)) }
}
