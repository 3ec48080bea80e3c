package com.renvalio.helpcentre.ui.article

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvalio.helpcentre.api.model.api.articles.Article
import com.renvalio.helpcentre.api.service.FaqArticleApi
import dagger.hilt.android.lifecycle.HiltViewModel
import e20.HelpCentreConfiguration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The help articles of a section (all the tenant's articles when no section is given), in the app's language. */
@HiltViewModel
internal class FaqArticleListViewModel @Inject constructor(
    private val articleApi: FaqArticleApi,
    private val configuration: HelpCentreConfiguration,
) : ViewModel() {

    sealed interface UiState {
        data object Loading : UiState
        /** [title]: the section's name, null for all articles. */
        data class Loaded(val title: String?, val articles: List<Article>) : UiState
        /** The articles could not be read, or the section has none. */
        data object Error : UiState
    }

    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState

    fun loadArticles(sectionId: String) {
        _uiState.value = UiState.Loading
        viewModelScope.launch {
            val articles = runCatching { articleApi.fetchArticleList(configuration.tenant, configuration.language).articles }
                .getOrNull()?.filter { sectionId.isEmpty() || it.sectionId == sectionId }
            _uiState.value = if (articles.isNullOrEmpty()) UiState.Error
            else UiState.Loaded(articles.first().localizedSectionName.takeIf { sectionId.isNotEmpty() }, articles)
        }
    }
}
