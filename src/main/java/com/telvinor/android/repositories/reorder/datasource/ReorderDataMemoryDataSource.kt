package com.telvinor.android.repositories.reorder.datasource

import com.telvinor.android.repositories.generic.ValueMemoryDataSource
import com.telvinor.android.repositories.reorder.model.ReorderData
import javax.inject.Inject
import javax.inject.Singleton

/** The order being placed again, kept for the app's lifetime. */
@Singleton
class ReorderDataMemoryDataSource @Inject constructor() : ValueMemoryDataSource<ReorderData>()
