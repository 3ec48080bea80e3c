/*
 * Lists the configured countries, sorted by their names in the current language. Picking a country
 * other than the current one switches the configuration and tracking to it and tells a hosting
 * RestaurantListActivity. Any pick closes the dialog.
 */
package com.telvinor.android.activity.dialog

import android.app.Activity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.RestaurantListActivity
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.getTranslatedCountryName
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.UserRepository
import javax.inject.Inject

/**
 * The countries of the configuration, by their names in the current language; picking one makes
 * it the app's country and the restaurant list starts over for it.
 */
class CountrySelectDialog(activity: Activity) : CleanedTakeawayDialog(activity) {

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var clientIdsRepository: ClientIdsRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var trackingManager: TrackingManager

    init {
        // Runs in the constructor, so the fields are set before the dialog is created and
        // getContent reads them. With a null component they stay unset.
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
    }

    override fun getTag() = TAG

    override fun getContent(): View {
        val language = configRepository.currentLanguage.iso
        // A null country list shows an empty list. The rows are built from this same sorted list,
        // so a tapped position indexes it.
        val countries = configRepository.countryList.value.orEmpty()
            .sortedBy { language.getTranslatedCountryName(it.isoCode) }
        return ListView(activity).apply {
            adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, countries.map { language.getTranslatedCountryName(it.isoCode) })
            setOnItemClickListener { _, _, position, _ ->
                val country = countries[position]
                if (country != configRepository.country) {
                    configRepository.changeCountry(country)
                    trackingManager.setCountry(country.isoCode)
                    // A logged-out user is tracked under the client id.
                    if (!userRepository.user.isLoggedIn) trackingManager.trackUserId(clientIdsRepository.clientId)
                    (activity as? RestaurantListActivity)?.onCountryChanged(true)
                }
                dismiss()
            }
        }
    }

    companion object {
        const val TAG = "COUNTRY_SELECT_DIALOG"
    }
}
