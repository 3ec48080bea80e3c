package com.renvalio.restaurantinfo.model

/** How the restaurant's hygiene rating is shown: an FSA rating (UK), a smiley (DK), or none. */
sealed class HygieneRatingUiState {
    sealed class FsaUiState : HygieneRatingUiState() {
        /** An FSA rating with its image and the inspection it came from. */
        data class DisplayFsaRating(
            val rating: String,
            val ratingStatus: String,
            val description: String,
            val imageUrl: String,
            val moreInfoUrl: String,
            val lastInspectionDate: String?,
        ) : FsaUiState()

        /** No rating of the restaurant: the general text about hygiene ratings. */
        data object Default : FsaUiState()

        /** The rating is on its way. */
        data object Loading : FsaUiState()
    }

    data class Smiley(
        val imageUrl: String,
        val moreInfoUrl: String,
        val lastInspectionDate: String?,
        val previousInspectionsIconsUrls: List<String>?,
    ) : HygieneRatingUiState()

    data object SmileyError : HygieneRatingUiState()

    data object Hidden : HygieneRatingUiState()
}
