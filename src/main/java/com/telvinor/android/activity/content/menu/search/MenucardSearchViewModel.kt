/*
 * Combines the full product list and the query into a filtered list through a MediatorLiveData,
 * which recomputes when either changes. The setters assign value directly, so they belong on the
 * main thread.
 */
package com.telvinor.android.activity.content.menu.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import javax.inject.Inject

/**
 * The menu search's view model: the menu's products, filtered by the search query (each word of it
 * in the product's name, any case); a blank query shows them all.
 */
class MenucardSearchViewModel @Inject constructor(
    configRepository: ConfigRepository,
    dispatchers: CoroutineContextProvider
) : BaseViewModel(configRepository, dispatchers) {

    private val menucard = MutableLiveData<List<ProductGroup>>()
    private val searchFilter = MutableLiveData<String>()
    private val filteredMenucard = MediatorLiveData<List<ProductGroup>>().apply {
        // Nothing is emitted until a menucard is set, and a null query counts as blank.
        val update = { menucard.value?.let { value = it.filter(searchFilter.value.orEmpty()) } }
        addSource(menucard) { update() }
        addSource(searchFilter) { update() }
    }

    fun setMenucard(products: List<ProductGroup>) {
        menucard.value = products
    }

    fun updateSearchQuery(query: String) {
        searchFilter.value = query
    }

    fun getSearchFilter(): LiveData<String> = searchFilter

    fun getFilteredMenucard(): LiveData<List<ProductGroup>> = filteredMenucard

    private fun List<ProductGroup>.filter(query: String): List<ProductGroup> {
        // Example: " Pizza  SAL" gives the words pizza and sal, which keeps "Salami Pizza" but not
        // "Salad". A blank query gives no words, and all() over no words keeps every product.
        val words = query.trim().lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        return filter { product -> words.all { it in product.name.lowercase() } }
    }
}
