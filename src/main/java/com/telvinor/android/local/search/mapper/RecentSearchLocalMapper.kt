/*
 * Declares a public mapper class with no members, parameters or supertypes.
 */
package com.telvinor.android.local.search.mapper

class RecentSearchLocalMapper
