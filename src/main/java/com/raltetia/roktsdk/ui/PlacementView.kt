package com.raltetia.roktsdk.ui

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.raltetia.core.ui.UiEvent
import com.raltetia.core.ui.UiEventTarget
import com.raltetia.roktsdk.PartnerDataInfo
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.RoktSdkContract
import com.raltetia.roktsdk.di.DaggerRoktSdkComponent
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import uimodel.ResponseAction

/**
 * Shows one plugin of an execute in [container]: builds its RoktViewModel from the SDK's
 * component, loads the layout, draws the current offer and hands the user's actions back as
 * UiEvents. [onClose] runs when the view model closes the layout.
 */
internal fun showPlacement(
    activity: ComponentActivity,
    container: ViewGroup,
    partnerInfo: PartnerDataInfo,
    pluginId: String,
    onClose: () -> Unit,
) {
    val appProvider = Rokt.roktImplementation.appProvider
    val sdkProvider = DaggerRoktSdkComponent.factory().create(
        appProvider, partnerInfo, pluginId, partnerInfo.executeId,
        appProvider.applicationStateRepository.getTempExecuteLifecycle(partnerInfo.timeStampedViewName ?: ""),
    )
    val factory = object : AbstractSavedStateViewModelFactory(activity, null) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
            sdkProvider.viewModelFactory.create(handle) as T
    }
    val key = "rokt-$pluginId-${partnerInfo.executeId}"
    val isNew = key !in activity.viewModelStore.keys()
    val viewModel = ViewModelProvider(activity, factory)[key, RoktViewModel::class.java]
    var firstOfferShown = false
    var interacted = false

    fun sendUserInteraction() {
        if (!interacted) {
            interacted = true
            viewModel.setEvent(UiEvent.FirstUserInteraction)
        }
    }

    fun render(state: RoktSdkContract.SdkViewState) {
        container.removeAllViews()
        val content = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        content.addView(Button(activity).apply {
            text = "×"
            contentDescription = "Close"
            setOnClickListener {
                sendUserInteraction()
                viewModel.setEvent(UiEvent.CloseButton)
            }
        })
        val componentState = state.componentState
        componentState.creativeCopy.toSortedMap().values.forEach { copy ->
            content.addView(TextView(activity).apply { text = copy })
        }
        viewModel.plugin.slots.getOrNull(componentState.currentOffer)?.offerLayout?.responseOptions.orEmpty()
            .forEach { option ->
                content.addView(Button(activity).apply {
                    text = option.text
                    setOnClickListener {
                        sendUserInteraction()
                        viewModel.setEvent(
                            UiEvent.ResponseSelection(option, UiEventTarget.External, option.action == ResponseAction.CaptureOnly)
                        )
                    }
                })
            }
        content.addView(TextView(activity).apply {
            text = "${componentState.currentOffer + 1} of ${componentState.totalOffers}"
        })
        container.addView(content)
        if (!firstOfferShown) {
            firstOfferShown = true
            viewModel.setEvent(UiEvent.FirstOfferLoaded(componentState.viewableItems.first()))
            viewModel.setEvent(UiEvent.LoadComplete)
            viewModel.setEvent(UiEvent.Ready)
            viewModel.setEvent(UiEvent.Interactive)
        } else {
            viewModel.setEvent(UiEvent.OfferLoaded(componentState.currentOffer))
        }
    }

    activity.lifecycleScope.launch {
        viewModel.viewState.filterNotNull().collect { render(it) }
    }
    activity.lifecycleScope.launch {
        viewModel.effect.collect { effect ->
            when (effect) {
                RoktSdkContract.Effect.CloseLayout -> onClose()
                is RoktSdkContract.Effect.OpenUrlExternal -> openUrl(activity, effect.url, viewModel, effect.moveToNextOffer)
                is RoktSdkContract.Effect.OpenUrlInternal -> openUrl(activity, effect.url, viewModel)
            }
        }
    }
    if (isNew) {
        val isDark = (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        viewModel.setEvent(UiEvent.LoadLayout(isDark, pluginId))
    }
}

private fun openUrl(activity: ComponentActivity, url: String, viewModel: RoktViewModel, moveToNextOffer: Boolean = false) {
    runCatching {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        viewModel.setEvent(UiEvent.SessionStart(true))
    }.onFailure { viewModel.setEvent(UiEvent.UrlError(it, shouldResume = true, triggerEngagement = moveToNextOffer)) }
}
