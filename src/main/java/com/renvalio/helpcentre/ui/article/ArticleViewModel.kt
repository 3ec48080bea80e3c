package com.renvalio.helpcentre.ui.article

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.renvalio.analytics.tracker.JetEventTracker
import com.renvalio.helpcentre.analytics.articleActionClicked
import com.renvalio.helpcentre.api.model.api.articles.Article
import com.renvalio.helpcentre.api.model.api.articles.HelpQueryType
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpAction
import com.renvalio.helpcentre.api.service.ConsumerHelpApi
import com.renvalio.helpcentre.api.service.FaqArticleApi
import dagger.hilt.android.lifecycle.HiltViewModel
import e20.HelpCentreConfiguration
import kotlinx.coroutines.launch
import r10.UiEvent
import javax.inject.Inject

/**
 * The help article [articleId] (from the tenant's help articles in the app's language) and the
 * help actions the help service offers on it for [orderId].
 */
@HiltViewModel
internal class ArticleViewModel @Inject constructor(
    private val articleApi: FaqArticleApi,
    private val consumerHelpApi: ConsumerHelpApi,
    private val configuration: HelpCentreConfiguration,
    private val jetEventTracker: JetEventTracker,
) : ViewModel() {

    sealed interface UiState {
        data object Loading : UiState
        data class Loaded(val article: Article) : UiState
        /** The article could not be read, or there is no article of that id. */
        data object Error : UiState
    }

    var orderId: String = ""
    val articleId = MutableLiveData<String>()
    var article: Article? = null
        private set

    val uiState: LiveData<UiState> = articleId.switchMap { id ->
        liveData {
            emit(UiState.Loading)
            article = runCatching { articleApi.fetchArticleList(configuration.tenant, configuration.language).articles }
                .getOrNull()?.firstOrNull { it.id == id }
            emit(article?.let { UiState.Loaded(it) } ?: UiState.Error)
            if (article != null) reloadActions()
        }
    }

    private val _actions = MutableLiveData<List<UiEvent>>(emptyList())
    val actions: LiveData<List<UiEvent>> = _actions

    /** Asks the help service again for the actions of the loaded article; none while no article is loaded. */
    fun reloadActions() {
        val id = article?.id ?: return
        viewModelScope.launch {
            _actions.value = runCatching { consumerHelpApi.getArticleActions(id, configuration.tenant, orderId).topLevelActions }
                .getOrDefault(emptyList()).mapNotNull(::toUiEvent)
        }
    }

    /** The actions an article offers; other kinds belong to the help flow. */
    private fun toUiEvent(action: ApiHelpAction): UiEvent? {
        fun track(id: String) = { jetEventTracker.track(articleActionClicked(id)) }
        return when (action) {
            is ApiHelpAction.ApiHelpEmail ->
                UiEvent.Email(action.title, action.queries.map { HelpQueryType(it.id, it.displayName, it.selected) }, track(action.id))
            is ApiHelpAction.ApiHelpCall -> UiEvent.Call(action.title, action.action, track(action.id))
            is ApiHelpAction.ApiHelpLink -> UiEvent.Link(action.title, action.action, track(action.id))
            is ApiHelpAction.ApiHelpHelpArticleLink -> UiEvent.HelpArticle(action.title, action.action, track(action.id))
            else -> null
        }
    }
}
