/*
 * Declares a public class with no declared members, parameters or supertypes.
 */
package com.telvinor.android.local.search.datasource

class RecentSearchLocalDataSourceImpl
