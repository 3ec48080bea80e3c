// Stand-in for Google Pay's AutoResolveHelper (play-services-wallet is not served): the error result code of a Google Pay sheet and the status its intent carries.
package com.google.android.gms.wallet

import android.content.Intent
import com.google.android.gms.common.api.Status

object AutoResolveHelper {
    const val RESULT_ERROR = 1

    @JvmStatic
    fun getStatusFromIntent(data: Intent?): Status? =
        data?.takeIf { it.hasExtra("com.google.android.gms.common.api.AutoResolveHelper.status") }
            ?.let { Status(it.getIntExtra("com.google.android.gms.common.api.AutoResolveHelper.status", 8)) }
}
