package com.telvinor.android.search.di

import android.app.Activity
import com.telvinor.android.di.base.baseComponent
import com.telvinor.android.di.outer.outerDependencies
import com.telvinor.android.di.search.SearchDataComponent
import com.telvinor.android.search.fragment.SearchFragment

/**
 * requireContext() throws if the fragment is not attached, so call this only once it is attached.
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
 * Builds the same graph as inject(), but returns the component instead of injecting.
 */
fun Activity.getSearchComponent() = SearchComponent
    .getInstance(
        SearchDataComponent.getInstance(
            baseComponent(this),
            outerDependencies(this)
        )
    )
