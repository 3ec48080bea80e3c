/*
 * Maps the order's tip distribution policy to the panel's texts and publishes them through one
 * LiveData; with a null policy the model has no distribution line.
 */
package com.telvinor.android.tipping.revamp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.tipping.model.TipDistributionPolicy
import com.telvinor.android.tipping.revamp.presentation.TipDriverInfoUiMapper
import com.telvinor.android.tipping.revamp.presentation.TipDriverInfoUiModel
import javax.inject.Inject

/** The revamped order details' tip information panel: its texts for the order's distribution policy. */
class RevampedTipDriverInfoViewModel @Inject constructor(
    configRepository: ConfigRepository,
    private val tipDriverInfoUiMapper: TipDriverInfoUiMapper,
    dispatchers: CoroutineContextProvider
) : BaseViewModel(configRepository, dispatchers) {

    val tipDriverInfo: LiveData<TipDriverInfoUiModel> = MutableLiveData()

    /**
     * postValue lets load run off the main thread; if several values are posted before dispatch,
     * observers see only the last.
     */
    fun load(tipDistributionPolicy: TipDistributionPolicy?) =
        mutable(tipDriverInfo).postValue(tipDriverInfoUiMapper.map(tipDistributionPolicy))

    fun trackTippingInfoScreenName() = trackingManager.trackScreenName(analyticsScreenNameManager.tippingInfo)
}
