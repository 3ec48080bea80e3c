/*
 * The screen contract that InfoBinder drives: each call changes one section of the restaurant info
 * screen. Most sections have a show and hide pair, while the email, trader declaration, colophon
 * and report button have only show methods. The hygiene calls cover both the FSA rating and the
 * smiley ratings.
 */
package infobinder

import android.text.SpannableStringBuilder
import com.google.android.gms.maps.model.LatLng
import com.renvalio.restaurantinfo.model.DisplayColophon
import com.renvalio.restaurantinfo.model.DisplayOpeningTimesByService
import com.renvalio.restaurantinfo.model.HygieneRatingUiState.FsaUiState.DisplayFsaRating
import com.squareup.picasso.Callback

/** The restaurant info screen as [InfoBinder] drives it: each section shown, filled or hidden. */
interface InfoView {
    fun showAddressLine1(address: String)
    fun showAddressLine2(address: String)
    fun showLocationLoading()
    /**
     * InfoBinder always passes a zoom level of 15.
     */
    fun showLocation(latLong: LatLng, zoomLevel: Float)
    fun hideLocation()
    fun showEmailButton(email: String)
    /**
     * Receives the real opening times even while they are still loading, so the placeholder can
     * match their shape.
     */
    fun showLoadingOpeningTimes(loadingData: List<DisplayOpeningTimesByService>)
    fun showServiceTypes(serviceTypes: List<String>)
    fun hideOpeningTimes()
    fun showCuisines(cuisines: String)
    fun hideCuisines()
    fun showAboutRestaurant(aboutText: String)
    fun hideAboutRestaurant()
    fun showAlcoholLicence(alcoholLicenseId: String)
    fun hideAlcoholLicence()
    fun showTraderDeclaration(declaration: SpannableStringBuilder)
    /**
     * The parameter is nullable, but InfoBinder calls this only with a non-null colophon.
     */
    fun showColophonSection(displayColophon: DisplayColophon?)
    fun showReportButton()
    /**
     * InfoBinder calls this before showReportButton.
     */
    fun setContentReportButton(reportRestaurantUrl: String)
    fun showFsaLoading()
    fun showFsaRatingDescription(displayFsaRating: DisplayFsaRating)
    /**
     * InfoBinder's callback clears the background on success and shows a fallback on error, so the
     * implementation must report the image load's end through it.
     */
    fun showFsaImage(displayFsaRating: DisplayFsaRating, imageLoadingCallback: Callback)
    fun showFsaImageFallback(text: String)
    fun clearFsaImageBackground()
    fun showLastInspectionDate(formattedInspectionDate: String)
    fun hideLastInspectionDate()
    fun showDefaultFsaInfo()
    fun hideFsa()
    /**
     * Called only after both rating kinds have been hidden.
     */
    fun logFsaHidden()
    fun showSmileyRating(imageUrl: String, moreInfoUrl: String, lastInspectionDate: String?, previousInspectionsIconsUrls: List<String>?)
    fun showSmileyRatingError()
    fun hideSmileyRatings()
    fun openHelpArticle()
}
