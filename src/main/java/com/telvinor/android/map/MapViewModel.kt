package com.telvinor.android.map

import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.repositories.config.ConfigRepository
import javax.inject.Inject

/** The restaurant map's view model, as the feature graph builds it (configuration and coroutine contexts, analytics injected by BaseViewModel); no caller reads a member of its own yet. */
class MapViewModel @Inject constructor(
    configRepository: ConfigRepository,
    dispatchers: CoroutineContextProvider
) : BaseViewModel(configRepository, dispatchers)
