/*
 * Serializable body for the click-tracking POST: campaign, partner, click time and click source.
 */
package com.privomex.unified.toprank.clicktracking.network.model.request

import kotlinx.serialization.Serializable

@Serializable
data class TopRankClickRequest(
    val campaignId: String,
    val partnerId: String,
    val clickTimeStamp: String,
    val clickSource: ClickSourceRequest
)
