package com.telvinor.android.optimizely.experiment

import com.telvinor.android.repositories.generic.KeyValueMemoryDataSource
import javax.inject.Inject

/**
 * The last tracked variation of each experiment, by the experiment's hash code.
 */
class ExperimentDataSource @Inject constructor() : KeyValueMemoryDataSource<Int, String>()
