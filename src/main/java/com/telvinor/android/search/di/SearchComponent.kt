/*
 * Builds the search screen's Dagger graph on top of the search data graph, and hands it to a
 * fragment for injection or to an activity as a component.
 */
package com.telvinor.android.search.di

import android.app.Activity
import com.telvinor.android.di.base.baseComponent
import com.telvinor.android.di.outer.outerDependencies
import com.telvinor.android.di.search.SearchDataComponent
import com.telvinor.android.di.search.SearchDataDependencies
import com.telvinor.android.search.fragment.SearchFragment
import com.telvinor.android.search.presentation.SearchViewModel
import dagger.Component
import javax.inject.Provider

/**
 * The search screen's graph over the search data graph: its view model and mappers.
 */
@Component(dependencies = [SearchDataDependencies::class])
interface SearchComponent {

    fun inject(fragment: SearchFragment)

    val searchViewModelProvider: Provider<SearchViewModel>

    @Component.Factory
    interface Factory {
        fun create(searchDataDependencies: SearchDataDependencies): SearchComponent
    }

    companion object {
        /**
         * Every call builds a new SearchComponent through the generated factory.
         */
        fun getInstance(searchDataDependencies: SearchDataDependencies): SearchComponent =
            DaggerSearchComponent.factory().create(searchDataDependencies)
    }
}

/**
 * requireContext throws if the fragment is not attached, so this must run only after attachment.
 */
fun SearchFragment.inject() = SearchComponent
    .getInstance(
        SearchDataComponent.getInstance(
            baseComponent(requireContext()),
            outerDependencies(requireContext())
        )
    )
    .inject(this)

/**
 * Uses the same wiring as the fragment helper, with the activity itself as context. It returns the
 * component instead of injecting, so callers can read searchViewModelProvider.
 */
fun Activity.getSearchComponent() = SearchComponent
    .getInstance(
        SearchDataComponent.getInstance(
            baseComponent(this),
            outerDependencies(this)
        )
    )
