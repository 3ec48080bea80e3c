/*
 * Declares the recent-search data mapper class, which has no members.
 */
package com.telvinor.android.data.search.mapper

class RecentSearchDataMapper
