package com.telvinor.android.data.search.datasource

import com.telvinor.android.data.search.datasource.parameters.SearchDataParameters
import com.telvinor.android.data.search.model.SearchPageDataModel

interface SearchRemoteDataSource {
    /** Throws when the backend cannot be reached or answers with an error. */
    suspend fun search(params: SearchDataParameters): SearchPageDataModel
}
