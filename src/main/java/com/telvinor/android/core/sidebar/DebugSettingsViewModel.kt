/*
 * Loads the current country's feature URLs on request and publishes them as display strings
 * through featureUrls.
 */
package com.telvinor.android.core.sidebar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.usecase.GetFeatureUrls
import com.telvinor.android.util.Result
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The debug settings screen: the selected country's feature addresses, as "name: url" lines. */
class DebugSettingsViewModel @Inject constructor(
    configRepository: ConfigRepository,
    private val getFeatureUrls: GetFeatureUrls,
    dispatchers: CoroutineContextProvider
) : BaseViewModel(configRepository, dispatchers) {

    /**
     * Exposed read-only and written through mutable(). It holds no value until loadFeatureUrls has
     * run at least once.
     */
    val featureUrls: LiveData<List<String>> = MutableLiveData()

    fun loadFeatureUrls() = launch {
        // With no country selected, an empty code is passed on as is.
        val result = getFeatureUrls.execute(configRepository.getCountry()?.isoCode.orEmpty())
        mutable(featureUrls).postValue(
            (result as? Result.Success)?.value?.map { (name, url) -> "$name: $url" }.orEmpty()
        )
    }
}
