/*
 * Pushes restaurant info and hygiene-rating state into an InfoView, one section call at a time. A
 * view must be attached first; until then both bind methods return without doing anything. The
 * restaurant data path either shows loading placeholders or fills each section, hiding those whose
 * data is null or empty. The hygiene path runs one when branch for each rating state.
 */
package infobinder

import android.content.Context
import android.text.SpannableStringBuilder
import com.renvalio.restaurantinfo.model.DisplayRestaurantData
import com.renvalio.restaurantinfo.model.HygieneRatingUiState
import com.squareup.picasso.Callback
import javax.inject.Inject

/**
 * Decides which of the info screen's sections show: a section with content is filled, one
 * without is hidden; while the data loads, the placeholders show.
 */
class InfoBinder @Inject constructor() {

    /**
     * Null until attachView. Bind calls made before that are dropped, not queued, and attaching
     * again replaces the view.
     */
    private var view: InfoView? = null

    fun attachView(view: InfoView) {
        this.view = view
    }

    fun bindRestaurantData(context: Context, data: DisplayRestaurantData) {
        val view = view ?: return
        val info = data.restaurantInfo
        // While loading, only the location and opening-times placeholders are set, using whatever
        // opening times are present; the other sections are left unchanged.
        if (data.isLoading) return view.run { showLocationLoading(); showLoadingOpeningTimes(info.openingTimes) }
        view.showAddressLine1(info.addressLine1)
        view.showAddressLine2(info.addressLine2)
        info.latLong?.let { view.showLocation(it, MAP_ZOOM) } ?: view.hideLocation()
        // A null email neither shows nor hides the button, so the view keeps its previous state.
        // The colophon, trader declaration and report button below behave the same way.
        info.email?.let(view::showEmailButton)
        // Only each entry's service type is shown, in order, with duplicates kept.
        if (info.openingTimes.isEmpty()) view.hideOpeningTimes() else view.showServiceTypes(info.openingTimes.map { it.serviceType })
        // For example, the cuisines ["Thai", "Indian"] become "Thai, Indian".
        if (info.cuisines.isEmpty()) view.hideCuisines() else view.showCuisines(info.cuisines.joinToString(", "))
        info.about?.let(view::showAboutRestaurant) ?: view.hideAboutRestaurant()
        info.alcoholLicence?.let(view::showAlcoholLicence) ?: view.hideAlcoholLicence()
        info.traderDeclaration?.let { view.showTraderDeclaration(SpannableStringBuilder(it)) }
        data.colophon?.let(view::showColophonSection)
        // The report URL is set before the button is shown.
        data.reportUrl?.let { view.setContentReportButton(it); view.showReportButton() }
    }

    fun bindHygieneRating(context: Context, state: HygieneRatingUiState) {
        val view = view ?: return
        when (state) {
            is HygieneRatingUiState.FsaUiState.DisplayFsaRating -> {
                view.hideSmileyRatings()
                view.showFsaRatingDescription(state)
                // The image callback clears the placeholder background on success; on failure, it
                // shows the rating's description text instead.
                view.showFsaImage(state, object : Callback {
                    override fun onSuccess() = view.clearFsaImageBackground()

                    override fun onError(e: Exception) = view.showFsaImageFallback(state.description)
                })
                // When there is no inspection date, the date row is hidden.
                state.lastInspectionDate?.let(view::showLastInspectionDate) ?: view.hideLastInspectionDate()
            }
            // Loading shows the loader and hides nothing.
            HygieneRatingUiState.FsaUiState.Loading -> view.showFsaLoading()
            HygieneRatingUiState.FsaUiState.Default -> {
                view.hideSmileyRatings()
                view.showDefaultFsaInfo()
            }
            is HygieneRatingUiState.Smiley ->
                view.showSmileyRating(state.imageUrl, state.moreInfoUrl, state.lastInspectionDate, state.previousInspectionsIconsUrls)
            HygieneRatingUiState.SmileyError -> view.showSmileyRatingError()
            // Both rating kinds are hidden before the hidden state is logged.
            HygieneRatingUiState.Hidden -> {
                view.hideSmileyRatings()
                view.hideFsa()
                view.logFsaHidden()
            }
        }
    }

    private companion object {
        /**
         * The zoom level passed with every map location.
         */
        const val MAP_ZOOM = 15f
    }
}
