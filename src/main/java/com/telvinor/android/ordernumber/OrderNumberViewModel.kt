package com.telvinor.android.ordernumber

import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.repositories.config.ConfigRepository
import javax.inject.Inject

/** The dine-in order number screen's view model: the country, language and analytics of the flow. */
class OrderNumberViewModel @Inject constructor(
    configRepository: ConfigRepository,
    dispatchers: CoroutineContextProvider
) : BaseViewModel(configRepository, dispatchers)
