package com.renvalio.helpcentre.api.model.api.consumerhelp

import kotlinx.serialization.Serializable

/**
 * Model for issue category, containing data about a number of help actions.
 */
@Serializable
data class ApiHelpIssueCategory(
    val categoryId: String,
    val categoryName: String,
    val categoryIcon: String?,
    val helpActions: List<ApiHelpAction>
)
