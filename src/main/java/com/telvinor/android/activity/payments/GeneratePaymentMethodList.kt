package com.telvinor.android.activity.payments

import android.util.Pair
import com.telvinor.android.R
import com.telvinor.android.repositories.config.ConfigRepository

/**
 * The rows of the checkout's payment-method list, one per offered method in the same order:
 * the method's icon and its name.
 */
class GeneratePaymentMethodList {

    fun from(configRepository: ConfigRepository, paymentMethods: List<Pair<Int, String>>): List<Pair<Int, String>> =
        paymentMethods.map { Pair(R.drawable.ic_payment_method, it.second) }
}
