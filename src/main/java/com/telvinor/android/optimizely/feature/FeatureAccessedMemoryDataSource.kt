package com.telvinor.android.optimizely.feature

import com.telvinor.android.repositories.generic.KeyValueMemoryDataSource
import javax.inject.Inject

/**
 * The last tracked result of each feature, by the feature's hash code.
 */
class FeatureAccessedMemoryDataSource @Inject constructor() : KeyValueMemoryDataSource<Int, Boolean>()
