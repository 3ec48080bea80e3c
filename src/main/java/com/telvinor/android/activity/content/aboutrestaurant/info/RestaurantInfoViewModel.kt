/*
 * One call tracks the info screen and starts the delivery-details, hygiene-rating and imprint use
 * cases concurrently as async children of a launched coroutine. It then awaits them in that order
 * and writes each result into its LiveData. Only a present imprint is passed through
 * impressumUiMapper to become its UI model.
 */
package com.telvinor.android.activity.content.aboutrestaurant.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.restaurantinfo.GetDeliveryDetails
import com.telvinor.android.menu.uimapper.ImpressumUiMapper
import com.telvinor.android.menu.uimodel.ImpressumUiModel
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.deliveryarea.DeliveryDetails
import com.telvinor.android.repositories.hygienerating.model.HygieneRatingDataModel
import com.telvinor.android.usecase.GetHygieneRating
import com.telvinor.android.usecase.GetImpressum
import com.telvinor.android.util.successValue
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The restaurant's info page: its delivery details for the selected location, its hygiene rating where
 * the country shows one, and its imprint; each is null when it cannot be had, the others still show.
 */
class RestaurantInfoViewModel @Inject constructor(
    configRepository: ConfigRepository,
    dispatchers: CoroutineContextProvider,
    private val getImpressum: GetImpressum,
    private val getDeliveryDetails: GetDeliveryDetails,
    private val getHygieneRating: GetHygieneRating,
    private val impressumUiMapper: ImpressumUiMapper
) : BaseViewModel(configRepository, dispatchers) {

    /**
     * Exposed read-only; the class writes them through mutable().
     */
    val deliveryDetails: LiveData<DeliveryDetails?> = MutableLiveData()
    val hygieneRating: LiveData<HygieneRatingDataModel?> = MutableLiveData()
    val impressum: LiveData<ImpressumUiModel?> = MutableLiveData()

    /**
     * Each call starts a fresh load and returns its Job. Earlier loads are not cancelled here, so
     * overlapping calls each write their own results.
     */
    fun loadRestaurantInfo(restaurantId: String) = launch {
        trackingManager.trackScreenName(analyticsScreenNameManager.info)
        val delivery = async { getDeliveryDetails.execute(GetDeliveryDetails.Parameters(restaurantId)).successValue() }
        val rating = async { getHygieneRating.execute(GetHygieneRating.Parameters(restaurantId)).successValue() }
        val imprint = async { getImpressum.execute(GetImpressum.Parameters(restaurantId)).successValue()?.let(impressumUiMapper::mapToView) }
        // Awaiting in order means a slow delivery request holds back the rating and imprint, even
        // when those are already done.
        mutable(deliveryDetails).value = delivery.await()
        mutable(hygieneRating).value = rating.await()
        mutable(impressum).value = imprint.await()
    }
}
