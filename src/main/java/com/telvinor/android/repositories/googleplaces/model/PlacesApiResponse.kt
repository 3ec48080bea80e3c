package com.telvinor.android.repositories.googleplaces.model

import com.google.gson.annotations.SerializedName

/** Google's places answer: the suggestions of an autocomplete, or the place of a details request. */
class PlacesApiResponse(
    val status: String = "",
    val predictions: List<Prediction> = emptyList(),
    val result: GeocodeApiResponse.Result? = null
) {
    class Prediction(
        @SerializedName("place_id") val placeId: String = "",
        val description: String = ""
    )
}

/** A place suggested for what was typed: its id (for its details) and its written form. */
data class GooglePrediction(val placeId: String, val description: String)
