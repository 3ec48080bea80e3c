/*
 * String-to-Boolean KeyValueMemoryDataSource, where @Singleton makes every injection in the
 * component share one instance.
 */
package com.telvinor.android.repositories.promotions.datasource

import com.telvinor.android.repositories.generic.KeyValueMemoryDataSource
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DismissedPromotionsKeyValueMemoryDataSource @Inject constructor() :
    KeyValueMemoryDataSource<String, Boolean>()
