package screens

import android.app.Application
import androidx.appcompat.widget.Toolbar
import appconfig.CountryCode
import javax.inject.Inject

/** The mail address for questions about a restaurant's information (only DE's menus show it). */
class InfoEmailCountryConfig @Inject constructor(private val application: Application) {
    fun get(): String = application.getString(menuresources.R.string.menu_info_email)
}

/**
 * Shortens a postcode to its district for analytics (the outward code of a UK postcode, the first
 * two digits elsewhere), so no full address is sent.
 */
class PostcodeConverter @Inject constructor(private val countryCode: CountryCode) {
    fun toDistrict(postcode: String?): String? {
        val trimmed = postcode?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        return if (countryCode == CountryCode.UK) {
            if (' ' in trimmed || trimmed.length < 5) trimmed.substringBefore(' ') else trimmed.dropLast(3)
        } else trimmed.take(2)
    }
}

/** Where a screen's title is put: the toolbar's title, and its content description for screen readers. */
class ScreenTitleTarget(private val toolbar: Toolbar) {
    fun apply(title: String) {
        toolbar.contentDescription = title
    }
}

fun toolbarTitleTarget(toolbar: Toolbar) = ScreenTitleTarget(toolbar)

/** Names the screen for accessibility services (the toolbar shows the restaurant's name itself). */
fun setScreenTitle(title: String, target: ScreenTitleTarget) = target.apply(title)
