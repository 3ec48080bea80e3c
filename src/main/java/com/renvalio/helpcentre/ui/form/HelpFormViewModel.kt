package com.renvalio.helpcentre.ui.form

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvalio.helpcentre.api.model.api.articles.Article
import com.renvalio.helpcentre.api.model.api.articles.HelpQueryType
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpSupportRequestBody
import com.renvalio.helpcentre.api.service.ConsumerHelpApi
import dagger.hilt.android.lifecycle.HiltViewModel
import e20.HelpCentreConfiguration
import helpformmodel.HelpFormParams
import helpformmodel.OriginType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Sends the help form to support as a support request of the tenant; the reply is support's acknowledgement. */
@HiltViewModel
internal class HelpFormViewModel @Inject constructor(
    private val consumerHelpApi: ConsumerHelpApi,
    private val configuration: HelpCentreConfiguration,
) : ViewModel() {

    sealed interface State {
        data object Editing : State
        data object Sending : State
        data class Sent(val message: String) : State
        /** Support refused the request (e.g. an empty message) or could not be reached. */
        data object Failed : State
    }

    private val _state = MutableStateFlow<State>(State.Editing)
    val state: StateFlow<State> = _state

    /** The help article the form was opened from, if any. */
    var article: Article? = null
        private set

    fun setArticleOrigin(article: Article?) {
        this.article = article
    }

    /** [query]: the contact reason chosen from the params' help queries, if the params name none. */
    fun send(params: HelpFormParams, query: HelpQueryType?, email: String, message: String) {
        _state.value = State.Sending
        val body = ApiHelpSupportRequestBody(
            orderId = params.orderId.ifEmpty { null },
            queryType = query?.id,
            contactReason = params.contactReason.ifEmpty { query?.displayName },
            contactReasonId = params.contactReasonId.ifEmpty { query?.id },
            body = message,
            email = email.ifBlank { null },
            origin = (if (article != null && params.originType == OriginType.UNKNOWN) OriginType.ARTICLE else params.originType).value,
        )
        viewModelScope.launch {
            _state.value = runCatching { consumerHelpApi.postSupportRequest(configuration.tenant, body) }
                .fold({ State.Sent(it.toString()) }, { State.Failed })
        }
    }
}
