package com.renvalio.helpcentre.ui.faq

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.renvalio.helpcentre.api.model.api.articles.Article
import com.renvalio.helpcentre.api.service.FaqArticleApi
import com.renvalio.helpcentre.util.ArticleContentType
import com.renvalio.helpcentre.util.ScreenContentType
import dagger.hilt.android.lifecycle.HiltViewModel
import e20.HelpCentreConfiguration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The FAQ: the tenant's help articles by section (one section when a category is asked), and the article opened. */
@HiltViewModel
internal class FaqViewModel @Inject constructor(
    private val articleApi: FaqArticleApi,
    private val configuration: HelpCentreConfiguration,
) : ViewModel() {

    sealed interface UiState {
        data object Loading : UiState
        data object Error : UiState
        /** [sections]: section name to its articles, in the sections' order. */
        data class Loaded(val sections: Map<String, List<Article>>, val article: Article?) : UiState
    }

    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState

    /** The FAQ's sections as the help centre lists them (its categories). */
    val faqCategoriesUiState: LiveData<UiState> = _uiState.asLiveData()

    var contentType = ScreenContentType.LIST_ONLY
        private set
    var articleContentType = ArticleContentType.FULL_SCREEN
        private set

    fun setContentType(contentType: ScreenContentType) {
        this.contentType = contentType
    }

    fun setArticleContentType(articleContentType: ArticleContentType) {
        this.articleContentType = articleContentType
    }

    /** Loads the articles of [categoryId] (all without one) and opens [articleId] if given; an unknown category is an error. */
    fun loadCategory(categoryId: String?, articleId: String?) {
        _uiState.value = UiState.Loading
        viewModelScope.launch {
            val articles = runCatching { articleApi.fetchArticleList(configuration.tenant, configuration.language).articles }.getOrNull()
                ?.filter { categoryId.isNullOrBlank() || it.sectionId == categoryId }
            _uiState.value = if (articles.isNullOrEmpty()) UiState.Error else UiState.Loaded(
                articles.sortedBy { it.sectionPosition }.groupBy { it.localizedSectionName },
                articles.firstOrNull { it.id == articleId },
            )
        }
    }

    /** Loads every section, none opened. */
    fun loadContent() = loadCategory(null, null)

    fun loadArticle(articleId: String) = _uiState.update { state ->
        if (state is UiState.Loaded) state.copy(article = state.sections.values.flatten().firstOrNull { it.id == articleId }) else state
    }

    fun closeArticle() = _uiState.update { state -> if (state is UiState.Loaded) state.copy(article = null) else state }
}
