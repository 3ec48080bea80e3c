package com.telvinor.android.data.search.mapper

import com.telvinor.android.data.search.model.SearchPageDataModel
import com.telvinor.android.domain.search.models.DishesPageDomainModel
import javax.inject.Inject

class DishesPageDataMapper @Inject constructor(
    private val dishDataMapper: DishDataMapper
) {
    /**
     * The paging fields are copied unchanged, and dishes are mapped one by one in their original
     * order. The page's restaurants list is ignored, so this mapper suits only pages from a dish
     * search.
     */
    fun mapToDomain(param: SearchPageDataModel) = DishesPageDomainModel(
        currentPage = param.currentPage,
        totalCount = param.totalCount,
        pageSize = param.pageSize,
        pageCount = param.pageCount,
        dishes = param.dishes.map { dishDataMapper.mapToDomain(it) },
    )
}
