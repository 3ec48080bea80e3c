package com.telvinor.android.bff.search.mapper

import com.telvinor.android.data.search.datasource.parameters.SearchTypeDataEnum
import javax.inject.Inject

/** The search endpoint's select value: the list it fills. */
class SearchTypeApiMapper @Inject constructor() {
    fun mapToApi(searchType: SearchTypeDataEnum) = when (searchType) {
        SearchTypeDataEnum.RESTAURANTS -> "restaurants"
        SearchTypeDataEnum.DISHES -> "dishes"
    }
}
