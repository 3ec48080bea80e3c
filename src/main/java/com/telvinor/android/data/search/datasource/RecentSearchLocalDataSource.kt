/*
 * Declares the recent-search local data source class, with no members.
 */
package com.telvinor.android.data.search.datasource

class RecentSearchLocalDataSource
