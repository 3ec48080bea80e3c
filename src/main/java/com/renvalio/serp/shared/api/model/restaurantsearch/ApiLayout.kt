/*
 * Describes a layout node whose contents hold child layouts, so layouts form a tree.
 */
package com.renvalio.serp.shared.api.model.restaurantsearch

import kotlinx.serialization.Serializable

@Serializable
data class ApiLayout(
    val type: LayoutType,
    val id: ApiLayoutId,
    val subType: LayoutType? = null,
    val title: ApiLayoutTitle? = null,
    val contents: List<ApiLayout>? = null,
    val focusedProperties: List<String>? = null,
    val applicableFilters: List<ApiFilterUniqueName>? = null,
)
