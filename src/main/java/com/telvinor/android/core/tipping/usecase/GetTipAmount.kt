package com.telvinor.android.core.tipping.usecase

import androidx.lifecycle.MutableLiveData
import com.telvinor.android.repositories.tipping.Tipping
import com.telvinor.android.tipping.TipDriverArguments
import com.telvinor.android.tipping.TipDriverViewModel
import javax.inject.Inject

/** The tip of a percentage of the order's amount, handed to the tip screen's model as its tip amount. */
class GetTipAmount @Inject constructor(private val tipping: Tipping) {
    fun execute(arguments: TipDriverArguments, percentage: Int, viewModel: TipDriverViewModel) {
        (viewModel.tipAmount as MutableLiveData).postValue(tipping.tipAmount(arguments.orderAmount, percentage))
    }
}
