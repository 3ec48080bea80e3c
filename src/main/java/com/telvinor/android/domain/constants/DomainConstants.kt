/*
 * Supplies fixed injectable values for the dine-in distance fallback, search debounce, minimum
 * query length, recent-search limit and page size.
 */
package com.telvinor.android.domain.constants

import dagger.Reusable
import javax.inject.Inject

@Reusable
class DomainConstants @Inject constructor() {

    val dineInMaxDistanceMetresFallback: Int = 50

    val searchDebounce: Long = 350

    val minimumSearchChar = 3

    val recentSearchesLimit = 2

    val searchPageSize = 25
}
