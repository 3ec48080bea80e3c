/*
 * Loads the allowances on each loadAllowances call and publishes either the mapped overview lines
 * or the failure. The two outcomes go to separate LiveData, so a screen observes both, and posting
 * one does not clear the other.
 */
package com.telvinor.android.core.allowance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.allowance.mapper.AllowanceOverviewUiMapper
import com.telvinor.android.core.allowance.mapper.AllowanceOverviewUiModel
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.usecase.GetAllowance
import com.telvinor.android.util.Result
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The allowance overview: the user's Takeaway-Pay allowances, or that they could not be loaded. */
class AllowanceViewModel @Inject constructor(
    configRepository: ConfigRepository,
    dispatchers: CoroutineContextProvider,
    private val allowanceOverviewUiMapper: AllowanceOverviewUiMapper,
    private val getAllowance: GetAllowance
) : BaseViewModel(configRepository, dispatchers) {

    val allowances: LiveData<List<AllowanceOverviewUiModel>> = MutableLiveData()
    /**
     * Typed nullable, so a posted failure need not carry a throwable.
     */
    val loadingFailed: LiveData<Throwable?> = MutableLiveData()

    fun loadAllowances() = launch {
        // A success is formatted with the current country and language. country throws
        // NoCountrySelectedException when none is selected, and that throw happens inside the
        // launched coroutine.
        when (val result = getAllowance.execute("")) {
            is Result.Success -> mutable(allowances).postValue(allowanceOverviewUiMapper.mapToUi(result.value, country, language))
            is Result.Error -> mutable(loadingFailed).postValue(result.throwable)
        }
    }
}
