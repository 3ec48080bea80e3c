package com.telvinor.android.promotions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.telvinor.android.analytics.AnalyticsPromotionCampaign
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetNewsletterSubscription
import com.telvinor.android.core.checkout.form.usecase.GetNewsletterOptInState
import com.telvinor.android.core.promotions.usecase.GetHasDismissedPromotion
import com.telvinor.android.core.promotions.usecase.GetPromotions
import com.telvinor.android.core.promotions.usecase.SetHasDismissedPromotion
import com.telvinor.android.promotions.mapper.CampaignUiMapper
import com.telvinor.android.promotions.model.PromotionUiModel
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.uimodel.UiState
import com.telvinor.android.util.SingleLiveEvent
import com.telvinor.android.util.successValue

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PromotionsViewModel @Inject constructor(
    configRepository: ConfigRepository,
    dispatchers: CoroutineContextProvider,
    private val getPromotions: GetPromotions,
    private val getNewsletterSubscription: GetNewsletterSubscription,
    private val getNewsletterOptInState: GetNewsletterOptInState,
    private val getHasDismissedPromotion: GetHasDismissedPromotion,
    private val setHasDismissedPromotion: SetHasDismissedPromotion,
    private val campaignUiMapper: CampaignUiMapper
) : BaseViewModel(configRepository, dispatchers) {

    val campaignUiModel: LiveData<UiState<PromotionUiModel?>> = MutableLiveData()
    val openLinkInBrowser: LiveData<PromotionUiModel.LinkPolicy> = SingleLiveEvent()
    val openLinkInParent: LiveData<PromotionUiModel.LinkPolicy> = SingleLiveEvent()

    fun loadCampaignContent(contentName: String) {
        launch {
            // Loading is set on the main thread before the reload is started, so observers see it
            // first.
            notifyObservers(UiState.Loading())
            updateState(contentName)
        }
    }

    fun linkPromotion(uiModel: PromotionUiModel) {
        // A null link policy or link type matches no branch, so nothing is posted.
        when (uiModel.linkPolicy?.linkType) {
            PromotionUiModel.LinkType.URL -> openLinkInBrowser.mutable().postValue(uiModel.linkPolicy)
            PromotionUiModel.LinkType.INTERNAL -> openLinkInParent.mutable().postValue(uiModel.linkPolicy)
            // Locale URLs open in the browser, the same as plain URLs.
            PromotionUiModel.LinkType.LOCALE_URL -> openLinkInBrowser.mutable().postValue(uiModel.linkPolicy)
            null -> Unit
        }
    }

    fun dismissPromotion(uiModel: PromotionUiModel) {
        launch {
            val dismissPolicy = uiModel.dismissPolicy
            // Promotions that are not dismissible are neither stored nor reloaded.
            if (dismissPolicy?.dismissible == true) {
                // The flag is true only for PERSISTENT; every other persistence type passes false.
                setHasDismissedPromotion.execute(
                    SetHasDismissedPromotion.Parameters(
                        uiModel.id,
                        dismissPolicy.persistenceType == PromotionUiModel.PersistenceType.PERSISTENT
                    )
                )
                // Reloads the state so the stored dismissal is taken into account.
                updateState(uiModel.name)
            }
        }
    }

    /**
     * Starts its own coroutine, so callers return before the state is updated.
     */
    private fun updateState(contentName: String) {
        launch {
            val campaigns = loadCampaigns()
            // A failed or empty promotions fetch yields Success(null) rather than Error, so the
            // observer sees "no promotion" instead of a failure.
            if (campaigns == null) {
                notifyObservers(UiState.Success(null))
                return@launch
            }
            val isSubscribedToNewsletter =
                getNewsletterSubscription.execute("").successValue()?.subscribed ?: false
            val hasOptedInForHeaderMessage = getNewsletterOptInState.execute().successValue() ?: false
            // Keeps matching content of enabled campaigns that was not dismissed, named "<campaign>_<content>"
            val availableCampaigns = campaigns
                .filter { campaign -> campaign.enabled }
                .map { campaign ->
                    campaign.content
                        .filter { content -> content.name == contentName }
                        .filter { content ->
                            getHasDismissedPromotion.execute(
                                GetHasDismissedPromotion.Parameters("${campaign.name}_${content.name}")
                            ).successValue() != true
                        }
                        .map { content -> content.copy(name = "${campaign.name}_${content.name}") }
                }.flatten()
            // Either a subscription or a header opt-in counts as opted in. Only the first mapped
            // promotion is shown.
            val promotion = campaignUiMapper.mapFromDomain(
                availableCampaigns,
                contentName,
                isSubscribedToNewsletter || hasOptedInForHeaderMessage,
                configRepository.languageIsCountryDefault()
            )
                .firstOrNull()
            notifyObservers(UiState.Success(promotion))
            if (promotion != null) {
                notifyObservers(UiState.Success(promotion))
            } else {
                notifyObservers(UiState.Error())
            }
        }
    }

    /**
     * LiveData's value setter must run on the main thread, so the write is switched to
     * Dispatchers.Main whatever dispatcher the caller is on.
     */
    private suspend fun notifyObservers(state: UiState<PromotionUiModel?>) = withContext(Dispatchers.Main) {
        campaignUiModel.mutable().value = state
    }

    private suspend fun loadCampaigns() = getPromotions.execute().successValue()?.campaigns

    fun trackHasSeenPromotionBanner(
        referralScreen: AnalyticsPromotionCampaign.BannerReferralScreen,
        bannerType: AnalyticsPromotionCampaign.BannerType
    ) {
        trackingManager.trackHasSeenBanner(
            analyticsTitleManager.hasSeenBanner,
            referralScreen,
            bannerType,
            AnalyticsPromotionCampaign.BannerMessage.EURO_2020
        )
    }

    fun trackHasClickedPromotionBanner(
        referralScreen: AnalyticsPromotionCampaign.BannerReferralScreen
    ) {
        // The banner type is always TOP here, unlike the seen and closed events.
        trackingManager.trackHasClickedBanner(
            analyticsTitleManager.hasClickedBanner,
            referralScreen,
            AnalyticsPromotionCampaign.BannerType.TOP,
            AnalyticsPromotionCampaign.BannerMessage.EURO_2020
        )
    }

    fun trackHasClosedPromotionBanner(
        referralScreen: AnalyticsPromotionCampaign.BannerReferralScreen,
        bannerType: AnalyticsPromotionCampaign.BannerType
    ) {
        trackingManager.trackHasClosedBanner(
            analyticsTitleManager.hasClosedBanner,
            referralScreen,
            bannerType,
            AnalyticsPromotionCampaign.BannerMessage.EURO_2020
        )
    }
}
